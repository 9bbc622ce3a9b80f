/*
 * Holds two fixed static lists of tone presets, one for notification sounds and one for ringtones,
 * and looks presets up by id. Each preset has an id, name, description and a list of steps, and
 * each step is built from three numbers. findOption picks a list by type and falls back to that
 * list's first entry. resolveRingtoneId searches only ringtones and returns just an id, defaulting
 * to honey_ring.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public abstract class SoundCatalog {

    /**
     * Order matters: system_default is first, so findOption returns it for any unknown
     * notification id; it is also the only preset with an empty step list.
     */
    public static final List notificationSounds = ArrayUtils2.asList(new ToneItem[]{
            new ToneItem("system_default", "Default", "Use your phone's normal notification sound", EmptyList.INSTANCE),
            new ToneItem("soft_chime", "Soft Chime", "Gentle sound for pokes and app alerts", ArrayUtils2.asList(new ToneStep[]{
                    new ToneStep(25, 150, 70),
                    new ToneStep(27, 130, 0)
            })),
            new ToneItem("bright_ping", "Bright Ping", "Short and easy to notice", ArrayUtils2.asList(new ToneStep[]{
                    new ToneStep(24, 120, 60),
                    new ToneStep(25, 110, 0)
            })),
            new ToneItem("heart_pop", "Heart Pop", "Two quick friendly taps", ArrayUtils2.asList(new ToneStep[]{
                    new ToneStep(27, 80, 80),
                    new ToneStep(27, 130, 0)
            })),
            new ToneItem("classic_bell", "Classic Bell", "Clean classic notification feel", ListUtils.listOf(new ToneStep(97, 220, 0)))
    });
    /**
     * honey_ring is first, so the findOption fallback for "ring" and the default in
     * resolveRingtoneId give the same preset.
     */
    public static final List ringtones = ArrayUtils2.asList(new ToneItem[]{
            new ToneItem("honey_ring", "Honey Ring", "Warm repeating ringtone", ArrayUtils2.asList(new ToneStep[]{
                    new ToneStep(23, 650, 240),
                    new ToneStep(27, 220, 420)
            })),
            new ToneItem("gentle_bell", "Gentle Bell", "Softer ring for quiet moments", ArrayUtils2.asList(new ToneStep[]{
                    new ToneStep(25, 260, 220),
                    new ToneStep(25, 260, 650)
            })),
            new ToneItem("bright_loop", "Bright Loop", "Clear repeating alert", ArrayUtils2.asList(new ToneStep[]{
                    new ToneStep(24, 260, 160),
                    new ToneStep(27, 260, 500)
            })),
            new ToneItem("urgent_pulse", "Urgent Pulse", "Strongest ring style", ArrayUtils2.asList(new ToneStep[]{
                    new ToneStep(93, 280, 120),
                    new ToneStep(93, 280, 360)
            }))
    });

    public static ToneItem findOption(String type, String id) {
        Object obj;
        // Only the exact, case-sensitive "ring" selects ringtones; any other type, such as
        // "notification" or "Ring", searches notification sounds.
        List list = type.equals("ring") ? ringtones : notificationSounds;
        Iterator it = list.iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                // Linear scan where the first id match wins; for example, findOption("ring",
                // "gentle_bell") stops at the second ringtone.
                if (((ToneItem) obj).id.equals(id)) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        ToneItem tone = (ToneItem) obj;
        // Unknown ids fall back to the first entry of the matching list
        return tone == null ? (ToneItem) CollectionUtils2.first(type.equals("ring") ? ringtones : notificationSounds) : tone;
    }

    /**
     * The input goes through StringUtils.trim before each comparison; an id that exists only among
     * notification sounds, such as "soft_chime", matches nothing here and yields honey_ring.
     */
    public static String resolveRingtoneId(String id) {
        Object obj;
        Iterator it = ringtones.iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                if (((ToneItem) obj).id.equals(StringUtils.trim(id).toString())) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        ToneItem match = (ToneItem) obj;
        return match != null ? match.id : "honey_ring";
    }
}
