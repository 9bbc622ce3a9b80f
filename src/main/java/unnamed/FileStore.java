package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * A directory holding a primary file and its backup. Names are appended to the directory path as
 * they are, so they carry their own leading separator.
 */
public final class FileStore {
    public final File directory;
    public final String primaryName;
    public final String backupName;

    public FileStore(File directory, String primaryName, String backupName) {
        this.directory = directory;
        this.primaryName = primaryName;
        this.backupName = backupName;
    }

    // Makes sure the file exists, creating its parent directories first.
    public static void prepare(FileStore store, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Could not create directory " + parent);
        }
        if (!file.exists()) {
            file.createNewFile();
        }
    }
}
