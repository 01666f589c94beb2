// Stands in for GPUVideo's FillMode.
package com.daasuu.gpuv.composer;

public enum FillMode {
    /**
     * Only crop is declared in this stub; GPUVideo's FillMode has other modes too.
     */
    PRESERVE_ASPECT_CROP
}
