/*
 * Seek map over a chunk index, where parallel arrays give each chunk's start time and byte offset.
 * A time lookup returns the chunk at or before that time, plus the next chunk when the time falls
 * inside it. Only the length of sizes is used, as the chunk count.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.util.Util;

public final class ChunkIndexSeekMap implements SeekMap {

    public final int chunkCount;
    public final long[] offsets;
    public final long[] timesUs;
    public final long durationUs;

    public ChunkIndexSeekMap(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        this.offsets = offsets;
        this.timesUs = timesUs;
        chunkCount = sizes.length;
        if (chunkCount > 0) {
            // The duration ends where the last chunk ends: a start of 9,000,000 plus a duration of
            // 1,000,000 gives 10,000,000 µs.
            durationUs = durationsUs[chunkCount - 1] + timesUs[chunkCount - 1];
        } else {
            durationUs = 0;
        }
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // This finds the last start time at or before timeUs, clamped to 0 for earlier times; with
        // starts {0, 1000000, 2000000}, a timeUs of 1500000 gives index 1.
        int chunkIndex = Util.binarySearchFloor(timesUs, timeUs, true, true);
        SeekPoint seekPoint = new SeekPoint(timesUs[chunkIndex], offsets[chunkIndex]);
        // A single point is returned when the chunk starts exactly at timeUs or is the last chunk.
        // Otherwise, as for 1500000, chunks 1 and 2 bracket the time.
        if (seekPoint.timeUs >= timeUs || chunkIndex == chunkCount - 1) {
            return new SeekMap.SeekPoints(seekPoint, seekPoint);
        } else {
            SeekPoint secondSeekPoint =
                new SeekPoint(timesUs[chunkIndex + 1], offsets[chunkIndex + 1]);
            return new SeekMap.SeekPoints(seekPoint, secondSeekPoint);
        }
    }

}
