package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Creates, reads and writes a stored value.
 */
public interface ObjectSerializer {

    Object create();

    /**
     * Read failures surface as SerializationException, write failures as IOException.
     */
    Object read(FileInputStream input) throws SerializationException;

    void write(Object value, OutputStream output) throws IOException;
}
