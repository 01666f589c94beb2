/*
 * Collects ID3 tags carried in a packetized stream and writes each complete tag as one sample on a
 * metadata track. createTracks must run first, since it creates the output track. packetStarted
 * starts a tag only when the data-alignment flag is set, recording its time and resetting the
 * counters. consume checks the first ten bytes for the ID3 marker, reads the tag size and passes
 * tag bytes to the output, and packetFinished commits the sample once exactly tagSize bytes are
 * written. seek drops any tag in progress.
 */
package unnamed;

import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * Reads ID3 tags from a stream and outputs each complete tag as a metadata sample.
 */
public final class Id3Reader implements ElementaryStreamReader {

    private static final String TAG = "Id3Reader";

    private static final int ID3_TAG_HEADER_LENGTH = 10;

    public final ParsableByteArray idHeader;

    public boolean sampleStarted;
    public long timeUs;
    public int tagSize;

    public int bytesRead;

    public TrackOutput output;

    public Id3Reader() {
        idHeader = new ParsableByteArray(ID3_TAG_HEADER_LENGTH);
    }

    @Override
    public void seek() {
        sampleStarted = false;
    }

    @Override
    public void packetFinished() {
        if (sampleStarted
                && tagSize != 0
                && bytesRead == tagSize) {
            output.sampleMetadata(timeUs, C.BUFFER_FLAG_KEY_FRAME, tagSize, 0, null);
            sampleStarted = false;
        }
    }

    @Override
    public void createTracks(ExtractorOutput extractorOutput, TrackContainer.TrackIdInfo idInfo) {

        idInfo.generateNewId();
        // The id info is advanced and checked before its trackId and trackFormatId are read.
        idInfo.checkInitialized();
        this.output = extractorOutput.track(idInfo.trackId, 4);
        idInfo.checkInitialized();
        this.output.format(new Format.Builder().setId(idInfo.trackFormatId).setSampleMimeType("application/id3").build());
    }

    @Override
    public void packetStarted(long pesTimeUs, boolean dataAlignmentIndicator) {
        if (dataAlignmentIndicator) {
            sampleStarted = true;
            timeUs = pesTimeUs;
            tagSize = 0;
            bytesRead = 0;
        }
    }

    @Override
    public void consume(ParsableByteArray data) {

        if (!sampleStarted) {
            return;
        }

        int remainingBytes = data.bytesLeft();

        if (bytesRead < ID3_TAG_HEADER_LENGTH) {
            int copyBytes = Math.min(remainingBytes, ID3_TAG_HEADER_LENGTH - bytesRead);
            // The header bytes are copied without moving the data's read position, so sampleData
            // below writes them too and the sample holds the whole tag, header included.
            System.arraycopy(data.getData(), data.getPosition(), idHeader.getData(), bytesRead, copyBytes);
            if (bytesRead + copyBytes == ID3_TAG_HEADER_LENGTH) {
                idHeader.setPosition(0);
                // the header must start with 'I', 'D', '3'
                if ('I' != idHeader.readUnsignedByte()
                        || 'D' != idHeader.readUnsignedByte()
                        || '3' != idHeader.readUnsignedByte()) {
                    Log.w(TAG, "Discarding invalid ID3 tag");
                    sampleStarted = false;
                    return;
                }
                idHeader.skipBytes(3);
                // Skips the version and flag bytes, then reads the 28-bit synchsafe size (7 bits
                // per byte), which excludes the header: size bytes 00 00 02 01 give 2·128+1 = 257,
                // so tagSize is 267.
                tagSize = idHeader.readSynchSafeInt() + ID3_TAG_HEADER_LENGTH;
            }
        }

        int bytesToWrite = Math.min(remainingBytes, tagSize - bytesRead);
        output.sampleData(data, bytesToWrite);
        bytesRead += bytesToWrite;
    }
}
