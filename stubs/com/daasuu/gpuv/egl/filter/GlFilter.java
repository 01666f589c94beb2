// Stands in for GPUVideo's GlFilter, the base of the GL filters; nothing renders them here.
package com.daasuu.gpuv.egl.filter;

public class GlFilter {
}
