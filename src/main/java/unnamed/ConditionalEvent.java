/*
 * Holds one event's name, origin, parameters and two timestamps, and converts to and from
 * RequestRecord, with the parameters carried as a Bundle.
 */
package unnamed;

import android.os.Bundle;

public final class ConditionalEvent {
    public final String name;
    public final String origin;
    public final Bundle params;
    public final long timestamp;
    public final long triggerEventTimestamp;

    public ConditionalEvent(long j, long j2, Bundle bundle, String str, String str2) {
        this.name = str;
        this.origin = str2;
        this.params = bundle;
        this.timestamp = j;
        this.triggerEventTimestamp = j2;
    }

    public static ConditionalEvent fromEvent(RequestRecord eventVar) {
        String str = eventVar.name;
        String str2 = eventVar.origin;
        return new ConditionalEvent(eventVar.timestamp, eventVar.triggerEventTimestamp, eventVar.params.toBundle(), str, str2);
    }

    public final RequestRecord toEvent() {
        // The Bundle is copied with new Bundle, so the returned RequestRecord does not share this
        // object's Bundle instance.
        return new RequestRecord(this.name, new EventParams(new Bundle(this.params)), this.origin, this.timestamp, this.triggerEventTimestamp);
    }

    @Override
    public final String toString() {
        String string = this.params.toString();
        String str = this.origin;
        int length = String.valueOf(str).length();
        String str2 = this.name;
        // The capacity is the exact output length: the origin, name and params text, plus 13 for
        // "origin=" and ",name=", plus 8 for ",params=". For example, origin "app", name "open"
        // and params "Bundle[{}]" give 3+13+4+8+10 = 38. A null origin or name counts as the 4
        // characters of "null".
        StringBuilder builder = new StringBuilder(length + 13 + String.valueOf(str2).length() + 8 + string.length());
        MessageBuilder.append(builder, "origin=", str, ",name=", str2);
        return EnumUtils.finish(builder, ",params=", string);
    }
}
