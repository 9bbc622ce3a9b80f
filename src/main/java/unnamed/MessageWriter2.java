package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.json.JSONObject;

/** Writes a session's Crashlytics keys as JSON into dir (user keys and internal keys apart). */
public final class MessageWriter2 {
    public final File dir;

    public MessageWriter2(File dir) {
        this.dir = dir;
    }

    public void writeMap(String sessionId, Map map, boolean internal) {
        File file = new File(dir, sessionId + (internal ? ".internal-keys" : ".keys"));
        try (Writer out = new FileWriter(file)) {
            out.write(new JSONObject(map).toString());
        } catch (IOException e) {
            DiagnosticLogger.report("Crashlytics", "Could not write keys for " + sessionId + ": " + e.getMessage());
        }
    }
}
