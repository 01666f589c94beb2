// Compile stand-in for an ExoPlayer internal (ElementaryStreamReader, older shape); nothing runs it.
package unnamed;

public interface pq {
    void a();

    void b();

    void a(mo output, TrackContainer.TrackIdInfo idInfo);

    void a(long pesTimeUs, boolean dataAlignmentIndicator);

    void a(wv data);
}
