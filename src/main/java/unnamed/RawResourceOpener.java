package unnamed;

import android.content.res.Resources;

import java.io.IOException;

/** Opens an app resource by id as data of one class, and closes what it opened. */
public interface RawResourceOpener {
    Class getDataClass();

    void closeStream(Object stream) throws IOException;

    Object openRawResource(int id, Resources.Theme theme, Resources resources);
}
