package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class AppNames {
   public static final Map knownPackageLabels;

   public static String labelFromPackage(String packageName) {
      String trimmed = StringUtils.trim(packageName).toString();
      if (!StringUtils.isBlank(trimmed)) {
         // The package name's parts, split at its dots.
         Iterable rawParts = StringUtils.split(trimmed, new char[]{'.'});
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
            if (nonBlank.size() > 1) {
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
            if (StringUtils.isBlank(joined)) {
               return trimmed;
            } else {
               return joined;
            }
         }
      }
      return "";
   }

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
            if (StringUtils.isBlank(appLabel)) {
               label = labelFromPackage(trimmed);
            }

            return label;
         }
      }
   }

   static {
      Map labels = MapUtils.mapOf(
         new LabeledPair("", ""),
         new LabeledPair("com.ss.android.ugc.trill", ""),
         new LabeledPair("com.whatsapp", "WhatsApp"),
         new LabeledPair("com.whatsapp.w4b", "WhatsApp Business"),
         new LabeledPair("com.imo.android.imoim", ""),
         new LabeledPair("com.instagram.android", "Instagram"),
         new LabeledPair("com.facebook.katana", "Facebook"),
         new LabeledPair("com.facebook.orca", "Messenger"),
         new LabeledPair("com.facebook.lite", "Facebook Lite"),
         new LabeledPair("com.facebook.mlite", "Messenger Lite"),
         new LabeledPair("com.google.android.apps.meetings", "Google Meet"),
         new LabeledPair("com.google.android.apps.tachyon", "Google Meet"),
         new LabeledPair("com.google.android.youtube", "YouTube"),
         new LabeledPair("com.google.android.apps.youtube.music", "YouTube Music"),
         new LabeledPair("com.google.android.gm", "Gmail"),
         new LabeledPair("com.google.android.apps.maps", "Google Maps"),
         new LabeledPair("com.google.android.apps.photos", "Google Photos"),
         new LabeledPair("com.google.android.apps.messaging", "Messages"),
         new LabeledPair("com.google.android.dialer", "Phone"),
         new LabeledPair("com.samsung.android.messaging", "Messages"),
         new LabeledPair("com.samsung.android.dialer", "Phone"),
         new LabeledPair("com.android.chrome", "Chrome"),
         new LabeledPair("com.snapchat.android", "Snapchat"),
         new LabeledPair("org.telegram.messenger", "Telegram"),
         new LabeledPair("org.thunderdog.challegram", "Telegram X"),
         new LabeledPair("com.viber.voip", "Viber"),
         new LabeledPair("com.skype.raider", "Skype"),
         new LabeledPair("us.zoom.videomeetings", "Zoom"),
         new LabeledPair("com.spotify.music", "Spotify"),
         new LabeledPair("com.netflix.mediaclient", "Netflix"),
         new LabeledPair("com.twitter.android", ""),
         new LabeledPair("com.discord", "Discord"),
         new LabeledPair("com.reddit.frontpage", "Reddit"),
         new LabeledPair("com.pinterest", "Pinterest"),
         new LabeledPair("com.linkedin.android", "LinkedIn"),
         new LabeledPair("com.truecaller", "Truecaller"),
         new LabeledPair("", "PUBG Mobile"),
         new LabeledPair("com.dts.freefireth", "Free Fire"),
         new LabeledPair("com.dts.freefiremax", "Free Fire MAX"),
         new LabeledPair("", "Genshin Impact"),
         new LabeledPair("com.android.camera", "Camera"),
         new LabeledPair("com.google.android.GoogleCamera", "Camera"),
         new LabeledPair("com.sec.android.app.camera", "Camera"),
         new LabeledPair("", "Gallery"),
         new LabeledPair("", "Gallery"),
         new LabeledPair("", "Gallery"),
         new LabeledPair("com.android.settings", "Settings")
      );
      knownPackageLabels = labels;
   }
}
