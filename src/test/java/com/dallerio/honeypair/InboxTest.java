package com.dallerio.honeypair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import stub.StubServer;
import unnamed.BackendApi;
import unnamed.InboxSync;
import unnamed.NotificationItem;
import unnamed.NotificationStore;
import unnamed.UserProfile;

/** The inbox: a partner's nudge comes in through InboxSync, then mark-all-read and clear-all in the inbox. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InboxTest {
    /** Runs a blocking job off the main thread while the main looper keeps going. */
    static void inBackground(ThrowingRunnable job) throws Exception {
        Exception[] failure = new Exception[1];
        Thread thread = new Thread(() -> {
            try {
                job.run();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        thread.start();
        while (thread.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            thread.join(20);
        }
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    interface ThrowingRunnable {
        void run() throws Exception;
    }

    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void nudgeLandsInPartnerTabThenMarkReadAndClear() throws Exception {
        StubServer server = StubServer.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            StartApp.pointAppAt(server);
            BackendApi api = new BackendApi(context);
            String[] tokens = new String[2];
            String email = "inbox" + System.nanoTime() % 100000 + "@example.org";
            inBackground(() -> {
                tokens[0] = (String) api.send("/identity/signUp", "POST", null, new JSONObject().put("email", "a" + email)
                        .put("password", "secret1"), j -> ((JSONObject) j).optString("idToken")).value;
                tokens[1] = (String) api.send("/identity/signUp", "POST", null, new JSONObject().put("email", email)
                        .put("password", "secret1"), j -> ((JSONObject) j).optString("idToken")).value;
                UserProfile a = (UserProfile) api.fetchPartner(tokens[0]).value;
                UserProfile b = (UserProfile) api.fetchPartner(tokens[1]).value;
                api.connectPartner(tokens[0], "Ann", b.accountId, "Bo");
                api.connectPartner(tokens[1], "Bo", a.uid, "Ann");
                api.sendPoke(tokens[0], "Miss you");
                Tasks.await(FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret1"));
                new InboxSync(context).run();
            });

            NotificationInboxActivity inbox = Robolectric.buildActivity(NotificationInboxActivity.class).setup().get();
            assertEquals("Partner 1", inbox.partnerTab.getText().toString());
            inbox.partnerTab.performClick();
            assertTrue(texts(inbox.listContainer, new ArrayList<>()).contains("Miss you"));

            inbox.markReadButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Partner", inbox.partnerTab.getText().toString());
            assertTrue(((NotificationItem) NotificationStore.load(inbox).get(0)).read);
            assertFalse(inbox.markReadButton.isEnabled());

            inbox.clearButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(NotificationStore.load(inbox).isEmpty());
            assertTrue(texts(inbox.listContainer, new ArrayList<>()).contains("No notifications yet"));
        } finally {
            FirebaseAuth.getInstance().signOut();
            server.stop();
        }
    }
}
