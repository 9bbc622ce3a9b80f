package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

/** Writes crash-report session metadata (user data, custom keys, list entries) as JSON files per session. */
public final class MetadataStore {
    public static final Charset CHARSET = Charset.forName("UTF-8");
    public final FileStore fileStore;

    public MetadataStore(File root) {
        this.fileStore = new FileStore(root);
    }

    /** Writes the keys to the session's "keys" file, or "internal-keys" for internal ones. */
    public void writeKeyData(String sessionId, Map keys, boolean internal) {
        write(fileStore.sessionFile(sessionId, internal ? "internal-keys" : "keys"), new JSONObject(keys).toString());
    }

    /** Writes the entries to the session's "rollouts-state" file as a JSON array. */
    public void writeListData(String sessionId, List entries) {
        write(fileStore.sessionFile(sessionId, "rollouts-state"), new JSONArray(entries).toString());
    }

    private static void write(File file, String text) {
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file), CHARSET);
            writer.write(text);
            writer.flush();
        } catch (Exception e) {
            android.util.Log.w("FirebaseCrashlytics", "Error serializing metadata.", e);
        } finally {
            CloseUtils.closeQuietly(writer, "Failed to close metadata file.");
        }
    }

    /** One directory per session under the root. */
    public static final class FileStore {
        public final File root;

        public FileStore(File root) {
            this.root = root;
        }

        public File sessionFile(String sessionId, String name) {
            File dir = new File(root, sessionId);
            dir.mkdirs();
            return new File(dir, name);
        }
    }
}
