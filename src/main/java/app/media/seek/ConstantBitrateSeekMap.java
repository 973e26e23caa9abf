package app.media.seek;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.util.Util;

/**
 * A seek map over fixed-size blocks, where seeking is performed by interpolating between block
 * positions.
 */
@Deprecated
/* package */ final class ConstantBitrateSeekMap implements SeekMap {

  private final WavHeader header;
  private final int bitrate;
  private final long firstBytePosition;

  private final long durationUs;
  private final long blockCount;

  /**
   * Constructs an instance over the given byte range.
   *
   * @param header The header giving the block size and rate of the stream.
   * @param bitrate The multiplier applied to block indices when converting them to time.
   * @param firstBytePosition The position of the first block.
   * @param lastBytePosition The end position of the block data.
   */
  public ConstantBitrateSeekMap(
      WavHeader header, int bitrate, long firstBytePosition, long lastBytePosition) {
    this.header = header;
    this.bitrate = bitrate;
    this.firstBytePosition = firstBytePosition;

    // Integer division drops a trailing partial block. With blockSize 4 over bytes 1000 to 2003,
    // this gives 1003 / 4 = 250 blocks.
    this.blockCount = (lastBytePosition - firstBytePosition) / header.blockSize;
    this.durationUs = getTimeUsAtBlock(blockCount);
  }

  private long getTimeUsAtBlock(long block) {
    return Util.scaleLargeTimestamp(
      block * bitrate, 1000000L, /* divisor= */ header.byteRate);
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
  public SeekPoints getSeekPoints(long timeUs) {
    // This is the inverse of getTimeUsAtBlock. With byteRate 1000 and bitrate 1, timeUs 2,500,000
    // gives block 2500. The product bitrate * 1000000L is computed as a long, so the int bitrate
    // cannot overflow here.
    long block = header.byteRate * timeUs / (bitrate * 1000000L);
    block = Util.constrainValue(block, 0L, blockCount - 1L);

    long seekPosition = firstBytePosition + block * header.blockSize;
    long seekTimeUs = getTimeUsAtBlock(block);
    SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);
    // A second, later point is added only when the first lies before timeUs and a next block
    // exists, so the two points bracket the target.
    if (seekTimeUs >= timeUs || block == blockCount - 1L) {
      return new SeekPoints(seekPoint);
    } else {
      long secondSeekPosition = firstBytePosition + (block + 1L) * header.blockSize;
      long secondSeekTimeUs = getTimeUsAtBlock(block + 1L);
      SeekPoint secondSeekPoint = new SeekPoint(secondSeekTimeUs, secondSeekPosition);
      return new SeekPoints(seekPoint, secondSeekPoint);
    }
  }
}
