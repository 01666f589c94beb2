// Compile stand-in for an ExoPlayer internal (TrackOutput); nothing runs it.
package unnamed;

import com.google.android.exoplayer2.Format;

public interface to {
    void a(long timeUs, int flags, int size, int offset, Object cryptoData);

    void a(Format format);

    void a(wv data, int length);
}
