package unnamed;

import android.util.Log;

import com.google.android.exoplayer2.Format;

/**
 * Reads ID3 tags from a stream and outputs each complete tag as a metadata sample.
 */
public final class Id3Reader implements pq {

    private static final String TAG = "Id3Reader";

    private static final int ID3_TAG_HEADER_LENGTH = 10;

    public final wv idHeader;

    public boolean sampleStarted;
    public long timeUs;
    public int tagSize;

    public int bytesRead;

    public to output;

    public Id3Reader() {
        idHeader = new wv(ID3_TAG_HEADER_LENGTH);
    }

    @Override
    public void a() {
        sampleStarted = false;
    }

    @Override
    public void b() {
        if (sampleStarted
                && tagSize != 0
                && bytesRead == tagSize) {
            output.a(timeUs, 1, tagSize, 0, null);
            sampleStarted = false;
        }
    }

    @Override
    public void a(mo extractorOutput, TrackContainer.TrackIdInfo idInfo) {

        idInfo.generateNewId();
        idInfo.checkInitialized();
        this.output = ((BaseExtractorOutput) extractorOutput).track(idInfo.trackId, 4);
        idInfo.checkInitialized();
        this.output.a(new Format.Builder().setId(idInfo.trackFormatId).setSampleMimeType("application/id3").build());
    }

    @Override
    public void a(long pesTimeUs, boolean dataAlignmentIndicator) {
        if (dataAlignmentIndicator) {
            sampleStarted = true;
            timeUs = pesTimeUs;
            tagSize = 0;
            bytesRead = 0;
        }
    }

    @Override
    public void a(wv data) {

        if (!sampleStarted) {
            return;
        }

        int remainingBytes = data.a();

        if (bytesRead < ID3_TAG_HEADER_LENGTH) {
            int copyBytes = Math.min(remainingBytes, ID3_TAG_HEADER_LENGTH - bytesRead);
            System.arraycopy(data.a, data.b, idHeader.a, bytesRead, copyBytes);
            if (bytesRead + copyBytes == ID3_TAG_HEADER_LENGTH) {
                idHeader.e(0);
                // the header must start with 'I', 'D', '3'
                if (73 != idHeader.l()
                        || 68 != idHeader.l()
                        || 51 != idHeader.l()) {
                    Log.w(TAG, "Discarding invalid ID3 tag");
                    sampleStarted = false;
                    return;
                }
                idHeader.f(3);
                tagSize = idHeader.k() + ID3_TAG_HEADER_LENGTH;
            }
        }

        int bytesToWrite = Math.min(remainingBytes, tagSize - bytesRead);
        output.a(data, bytesToWrite);
        bytesRead += bytesToWrite;
    }
}
