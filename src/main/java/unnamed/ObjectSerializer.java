package unnamed;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Creates, reads and writes a stored value.
 */
public interface ObjectSerializer {

    Object create();

    /**
     * Read failures surface as SerializationException, write failures as IOException.
     */
    Object read(FileInputStream input) throws SerializationException;

    void write(Object value, OutputSink output) throws IOException;
}
