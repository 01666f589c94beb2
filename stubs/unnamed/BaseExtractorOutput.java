// Compile stand-in for an ExoPlayer internal (ExtractorOutput implementation); nothing runs it.
package unnamed;

public interface BaseExtractorOutput {
    to track(int id, int type);
}
