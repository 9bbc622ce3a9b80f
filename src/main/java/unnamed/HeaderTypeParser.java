/*
 * Reads an image's format and its orientation, each from either a ByteBuffer or an InputStream.
 * The orientation reads are also handed a byte-array pool.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.InputStream;
import java.nio.ByteBuffer;

public interface HeaderTypeParser {
    ImageHeaderParser.ImageType getType(ByteBuffer byteBuffer);

    int getOrientationFromStream(InputStream is, ArrayPool byteArrayPool);

    int getOrientationFromBuffer(ByteBuffer byteBuffer, ArrayPool byteArrayPool);

    ImageHeaderParser.ImageType getTypeFromStream(InputStream is);
}
