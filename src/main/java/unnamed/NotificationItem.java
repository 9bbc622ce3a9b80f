package unnamed;

import org.json.JSONObject;

/** One inbox entry. category is "system" or "partner"; the store keeps items as JSON. */
public final class NotificationItem {
    public final String id;
    public final String category;
    public final String title;
    public final String body;
    public final long timestamp;
    public final String imageUrl;
    public final String link;
    public final boolean read;

    public NotificationItem(String id, String category, String title, String body, long timestamp,
            String imageUrl, String link, boolean read) {
        this.id = id;
        this.category = category;
        this.title = title;
        this.body = body;
        this.timestamp = timestamp;
        this.imageUrl = imageUrl;
        this.link = link;
        this.read = read;
    }

    /** The same item marked as read ("Mark all as read" and a card tap). */
    public static NotificationItem copyOf(NotificationItem item) {
        return new NotificationItem(item.id, item.category, item.title, item.body, item.timestamp, item.imageUrl,
                item.link, true);
    }

    public static NotificationItem fromJson(JSONObject json) {
        return new NotificationItem(json.optString("id"), json.optString("category", "system"), json.optString("title"),
                json.optString("body"), json.optLong("timestamp"), json.optString("imageUrl"), json.optString("link"),
                json.optBoolean("read"));
    }

    public JSONObject toJson() throws org.json.JSONException {
        return new JSONObject().put("id", id).put("category", category).put("title", title).put("body", body)
                .put("timestamp", timestamp).put("imageUrl", imageUrl).put("link", link).put("read", read);
    }
}
