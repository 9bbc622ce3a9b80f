/*
 * An InputStream over one record in a RingFile whose bytes may wrap from the file's end back to
 * its start. position is the next file offset, always passed through file.wrap after advancing.
 * length counts the record bytes still unread, and reads return -1 once it is zero.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Reads the bytes of one record from a {@link RingFile}, wrapping around the end of the file.
 */
public final class RingFileInputStream extends InputStream {
  public int length;
  public int position;
  public final RingFile file;

  public RingFileInputStream(RingFile file, SnapshotResult snapshot) {
    this.file = file;
    // Reading starts four bytes past snapshot.offset, wrapped like every later position.
    this.position = file.wrap(snapshot.offset + 4);
    this.length = snapshot.length;
  }

  @Override
  public int read() throws IOException {
    RandomAccessFile raf = file.raf;
    if (length == 0) {
      return -1;
    }
    raf.seek(position);
    int rtn = raf.read();
    position = file.wrap(position + 1);
    length -= 1;
    return rtn;
  }

  @Override
  public int read(byte[] buffer, int offset, int count) throws IOException {
    if (buffer == null) {
      ProtoLog.reportNull("buffer");
      return 0;
    }
    if (((offset | count) < 0) || (count > buffer.length - offset)) {
      throw new ArrayIndexOutOfBoundsException();
    }
    if (length > 0) {
      // Reads are clamped to what remains: with length 10 and count 16, 10 bytes are read and the
      // next call returns -1.
      if (count > length) {
        count = length;
      }
      file.readAt(position, buffer, offset, count);
      position = file.wrap(position + count);
      length -= count;
      return count;
    }
    return -1;
  }
}
