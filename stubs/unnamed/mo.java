// Compile stand-in for an ExoPlayer internal (ExtractorOutput); nothing runs it.
package unnamed;

public interface mo { }
