/*
 * Builds a shader filter from a filter type's label, choosing the timed subclass when the type is
 * timed.
 */
package unnamed;

public class FilterFactory {
    public static final FilterFactory INSTANCE = new FilterFactory();

    /**
     * A new filter each call, so a save and the preview never share one.
     */
    public ShaderFilter createFilter(VideoFilterType type) {
        return type.timed ? new TimedShaderFilter(type.label) : new ShaderFilter(type.label);
    }
}
