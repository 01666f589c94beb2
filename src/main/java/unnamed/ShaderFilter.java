/*
 * A GPU video filter that carries a display name. TimedShaderFilter extends it with an animation
 * time.
 */
package unnamed;

import com.daasuu.gpuv.egl.filter.GlFilter;

public class ShaderFilter extends GlFilter {
    // shown under the preview in the strip
    public final String name;

    public ShaderFilter(String name) {
        this.name = name;
    }
}
