package unnamed;

import androidx.datastore.core.UncloseableOutputStream;

import java.io.FileInputStream;
import java.io.IOException;

/** A stored value's serializer: the default value, writing to the store's file and reading it back. */
public interface ut {
    Object a();

    void c(Object value, UncloseableOutputStream output) throws IOException;

    Object e(FileInputStream stream);
}
