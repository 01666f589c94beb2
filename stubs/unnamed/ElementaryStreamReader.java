// Compile stand-in for an ExoPlayer internal (ElementaryStreamReader, older shape); nothing runs it.
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;

public interface ElementaryStreamReader {
    void seek();

    void packetFinished();

    void createTracks(ExtractorOutput output, TrackContainer.TrackIdInfo idInfo);

    void packetStarted(long pesTimeUs, boolean dataAlignmentIndicator);

    void consume(ParsableByteArray data);
}
