/*
 * Holds a fixed list of keyword forms for speed and data monitors, plus a normalizer that reduces
 * text to the same form of letters and digits only.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public abstract class NetworkKeywords {
    public static final List monitorNames;

    static {
        String[] names = {
            "internetspeed", "internetspeedmeter", "internetspeedmetre",
            "speedmeter", "speedmetre", "netspeed", "networkspeed",
            "networkmeter", "networkmonitor", "trafficmonitor",
            "datamonitor", "datausagemonitor"
        };
        // Arrays.asList gives a fixed-size list backed by the array.
        monitorNames = Arrays.asList(names);
    }

    public static String normalize(String text) {
        String lower = HashUtils.lowercase(Locale.US, text, Locale.US);
        StringBuilder builder = new StringBuilder();
        int length = lower.length();
        // Every character that is not a letter or digit is dropped. For example, "net speed-meter"
        // becomes "netspeedmeter", which is in the list.
        for (int i = 0; i < length; i++) {
            char c = lower.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
