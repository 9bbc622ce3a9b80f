package unnamed;

import org.json.JSONObject;

/** The JSON object the crash-report user data file is written from. */
public final class MetadataJson extends JSONObject {
}
