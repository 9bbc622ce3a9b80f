package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A file used as a ring of records after a 16-byte header: a read that passes the end of the file
 * goes on right after the header.
 */
public final class RingFile {
    public static final int HEADER_LENGTH = 16;
    public final RandomAccessFile raf;
    public final int fileLength;

    public RingFile(RandomAccessFile raf) throws IOException {
        this.raf = raf;
        this.fileLength = (int) raf.length();
    }

    // A position past the end folds back to just after the header.
    public int wrap(int position) {
        return position < fileLength ? position : HEADER_LENGTH + position - fileLength;
    }

    public void readAt(int position, byte[] buffer, int offset, int count) throws IOException {
        position = wrap(position);
        int first = Math.min(count, fileLength - position);
        raf.seek(position);
        raf.readFully(buffer, offset, first);
        if (first < count) {
            raf.seek(HEADER_LENGTH);
            raf.readFully(buffer, offset + first, count - first);
        }
    }
}
