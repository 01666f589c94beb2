/*
 * Small string helpers; appendAndBuild appends both parts to the given builder and returns its
 * whole text, so the builder keeps them.
 */
package unnamed;

public final class FileNames {
    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static String appendAndBuild(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    /**
     * No separator: a download's temp name is name + "downloading".
     */
    public static String concat(String a, String b) {
        return a + b;
    }
}
