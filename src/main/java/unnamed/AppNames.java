/*
 * Turns an Android package name into a readable app label. getAppName tries three sources in
 * order. First is a fixed table of package-to-label pairs built once at class load. Next is the
 * label the PackageManager reports for an installed package. Last is a label guessed from the
 * package name's own segments by labelFromPackage. That guess is also used when the system lookup
 * throws or gives a blank label.
 */
package unnamed;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class AppNames {
   /**
    * Exact-match table checked before the PackageManager; keys are compared against the trimmed
    * package name, and a hit is returned without any system lookup.
    */
   public static final Map knownPackageLabels;

   /**
    * Guesses a label from the dot-separated segments of a package name, preferring the last
    * segment unless it is a generic word. Example: "com.example.my_tool.android" splits into com,
    * example, my_tool and android. Since android is in the ignore set, my_tool is chosen, becomes
    * "my tool", and its words my and tool are joined with spaces through ResponseMapper2(1). Blank
    * input, or input whose segments are all blank such as "..", gives an empty string.
    */
   public static String labelFromPackage(String packageName) {
      String trimmed = StringUtils.trim(packageName).toString();
      if (!StringUtils.isBlank(trimmed)) {
         // The package name's parts, split at its dots.
         Iterable rawParts = StringUtils.split(trimmed, new char[]{'.'});
         // Empty segments from doubled, leading or trailing dots are dropped here, so they can
         // never be chosen as the label.
         ArrayList<String> nonBlank = new ArrayList();
         for (Object item : rawParts) {
            if (!StringUtils.isBlank((String)item)) {
               nonBlank.add((String)item);
            }
         }
         if (!nonBlank.isEmpty()) {
            Set ignoredWords = SetUtils.setOf(
               new String[]{"android", "app", "mobile", "client", "release", "lite", "free", "phone"}
            );
            String chosen;
            // The ignore-word check only runs when there are two or more segments, so a lone
            // segment such as "app" is kept as it is.
            if (nonBlank.size() > 1) {
               // Lowercasing with Locale.ROOT makes the ignore check case-insensitive whatever the
               // device language, so "Android" matches too.
               String lower = ((String)CollectionUtils2.last(nonBlank)).toLowerCase(Locale.ROOT);
               lower.getClass();
               if (ignoredWords.contains(lower)) {
                  chosen = nonBlank.get(nonBlank.size() - 2);
               } else {
                  chosen = (String)CollectionUtils2.last(nonBlank);
               }
            } else {
               chosen = (String)CollectionUtils2.last(nonBlank);
            }
            chosen.getClass();
            // Underscores and hyphens both become word breaks before the split on spaces; runs of
            // them leave blank parts that are filtered out below.
            String spaced = chosen.replace('_', ' ');
            spaced.getClass();
            String normalized = spaced.replace('-', ' ');
            normalized.getClass();
            Iterable parts = StringUtils.split(StringUtils.trim(normalized).toString(), new char[]{' '});
            ArrayList words = new ArrayList();
            for (Object part : parts) {
               if (!StringUtils.isBlank((String)part)) {
                  words.add((String)part);
               }
            }
            String joined = CollectionUtils2.joinToString(
               words,
               " ",
               null,
               null,
               new ResponseMapper2(1),
               30
            );
            // If no words survive, the trimmed full package name is returned instead of an empty
            // label.
            if (StringUtils.isBlank(joined)) {
               return trimmed;
            } else {
               return joined;
            }
         }
      }
      return "";
   }

   /**
    * Resolves a display label for pkg. Both arguments must be non-null, since getClass() throws on
    * null. Surrounding whitespace is trimmed before every lookup, and blank input returns an empty
    * string.
    */
   public static String getAppName(Context context, String pkg) {
      context.getClass();
      pkg.getClass();
      String trimmed = StringUtils.trim(pkg).toString();
      if (StringUtils.isBlank(trimmed)) {
         return "";
      } else {
         String label = (String)knownPackageLabels.get(trimmed);
         if (label != null) {
            return label;
         } else {
            String appLabel;
            try {
               ApplicationInfo app;
               // API 33 added the ApplicationInfoFlags overload; older releases use the int-flags
               // form. Both pass no flags.
               if (Build.VERSION.SDK_INT >= 33) {
                  app = context.getPackageManager().getApplicationInfo(trimmed, PackageManager.ApplicationInfoFlags.of(0L));
               } else {
                  app = context.getPackageManager().getApplicationInfo(trimmed, 0);
               }

               app.getClass();
               appLabel = context.getPackageManager().getApplicationLabel(app).toString();
            } catch (Exception e) {
               return labelFromPackage(trimmed);
            }

            label = appLabel;
            // A blank system label is also replaced by the name-derived guess.
            if (StringUtils.isBlank(appLabel)) {
               label = labelFromPackage(trimmed);
            }

            return label;
         }
      }
   }

   static {
      Map labels = MapsKt.mapOf(
         new Pair("", ""),
         new Pair("com.ss.android.ugc.trill", ""),
         new Pair("com.whatsapp", "WhatsApp"),
         new Pair("com.whatsapp.w4b", "WhatsApp Business"),
         new Pair("com.imo.android.imoim", ""),
         new Pair("com.instagram.android", "Instagram"),
         new Pair("com.facebook.katana", "Facebook"),
         new Pair("com.facebook.orca", "Messenger"),
         new Pair("com.facebook.lite", "Facebook Lite"),
         new Pair("com.facebook.mlite", "Messenger Lite"),
         new Pair("com.google.android.apps.meetings", "Google Meet"),
         new Pair("com.google.android.apps.tachyon", "Google Meet"),
         new Pair("com.google.android.youtube", "YouTube"),
         new Pair("com.google.android.apps.youtube.music", "YouTube Music"),
         new Pair("com.google.android.gm", "Gmail"),
         new Pair("com.google.android.apps.maps", "Google Maps"),
         new Pair("com.google.android.apps.photos", "Google Photos"),
         new Pair("com.google.android.apps.messaging", "Messages"),
         new Pair("com.google.android.dialer", "Phone"),
         new Pair("com.samsung.android.messaging", "Messages"),
         new Pair("com.samsung.android.dialer", "Phone"),
         new Pair("com.android.chrome", "Chrome"),
         new Pair("com.snapchat.android", "Snapchat"),
         new Pair("org.telegram.messenger", "Telegram"),
         new Pair("org.thunderdog.challegram", "Telegram X"),
         new Pair("com.viber.voip", "Viber"),
         new Pair("com.skype.raider", "Skype"),
         new Pair("us.zoom.videomeetings", "Zoom"),
         new Pair("com.spotify.music", "Spotify"),
         new Pair("com.netflix.mediaclient", "Netflix"),
         new Pair("com.twitter.android", ""),
         new Pair("com.discord", "Discord"),
         new Pair("com.reddit.frontpage", "Reddit"),
         new Pair("com.pinterest", "Pinterest"),
         new Pair("com.linkedin.android", "LinkedIn"),
         new Pair("com.truecaller", "Truecaller"),
         new Pair("", "PUBG Mobile"),
         new Pair("com.dts.freefireth", "Free Fire"),
         new Pair("com.dts.freefiremax", "Free Fire MAX"),
         new Pair("", "Genshin Impact"),
         new Pair("com.android.camera", "Camera"),
         new Pair("com.google.android.GoogleCamera", "Camera"),
         new Pair("com.sec.android.app.camera", "Camera"),
         new Pair("", "Gallery"),
         new Pair("", "Gallery"),
         new Pair("", "Gallery"),
         new Pair("com.android.settings", "Settings")
      );
      knownPackageLabels = labels;
   }
}
