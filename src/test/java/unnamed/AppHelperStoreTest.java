package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import androidx.datastore.core.UncloseableOutputStream;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Test;

/** AppHelper's stored-value serializers: preferences (kind 14) and session settings, written and read back. */
public final class AppHelperStoreTest {
    private static Object roundTrip(AppHelper serializer, Object value) throws Exception {
        File file = File.createTempFile("store", ".pb");
        try (FileOutputStream out = new FileOutputStream(file)) {
            serializer.c(value, new UncloseableOutputStream(out));
        }
        try (FileInputStream in = new FileInputStream(file)) {
            return serializer.e(in);
        } finally {
            file.delete();
        }
    }

    @Test
    public void preferencesAndSessionConfigsSurviveTheFile() throws Exception {
        MutablePreferences prefs = new MutablePreferences(new java.util.LinkedHashMap(), false);
        prefs.set(new Preferences.Key("paired"), true);
        prefs.set(new Preferences.Key("count"), 7);
        prefs.set(new Preferences.Key("name"), "hp");
        prefs.set(new Preferences.Key("tags"), new LinkedHashSet<>(Arrays.asList("a", "b")));
        prefs.set(new Preferences.Key("blob"), new byte[] {1, 2});
        Preferences read = (Preferences) roundTrip(AppHelper.LANGUAGE_EVENTS, prefs);
        assertEquals(true, read.get(new Preferences.Key("paired")));
        assertEquals(7, read.get(new Preferences.Key("count")));
        assertEquals("hp", read.get(new Preferences.Key("name")));
        assertEquals(new LinkedHashSet<>(Arrays.asList("a", "b")), read.get(new Preferences.Key("tags")));
        assertArrayEquals(new byte[] {1, 2}, (byte[]) read.get(new Preferences.Key("blob")));

        SessionConfigs configs = new SessionConfigs(true, 0.5, 1800, null, 10L);
        assertEquals(configs, roundTrip(AppHelper.SESSION_CONFIGS, configs));
    }
}
