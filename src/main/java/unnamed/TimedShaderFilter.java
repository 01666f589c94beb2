/*
 * PreviewFilterTimer and SaveFilterTimer both cast to this type and write time, in seconds since
 * their countdown began.
 */
package unnamed;

/**
 * An animated filter: its timer sets the time, in seconds, the effect is drawn at.
 */
public class TimedShaderFilter extends ShaderFilter {
    public float time;

    public TimedShaderFilter(String name) {
        super(name);
    }
}
