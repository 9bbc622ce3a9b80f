package com.dallerio.honeypair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import stub.StubServer;
import unnamed.ConnectFragment;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PairingTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        StartApp.trustForSockets(server);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static String text(ConnectFragment f) {
        return f.resultText.getText().toString();
    }

    @Test
    /** Connect by code, see the partner live once both connected, rename with its throttle, disconnect. */
    public void pairRenameDisconnect() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PresenceTest.server = server;
        String ben = "ben" + System.nanoTime() + "@example.org";
        String tokenB = PresenceTest.signIn(ben);
        String uidB = FirebaseAuth.getInstance().getCurrentUser().getUid();
        unnamed.SocketPresence benSocket = new unnamed.SocketPresence(context, server.url());
        benSocket.setActive(true);
        PresenceTest.await(() -> benSocket.connected);
        String ana = "ana" + System.nanoTime() + "@example.org";
        PresenceTest.signIn(ana);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectFragment f = (ConnectFragment) activity.getFragmentManager().findFragmentByTag("connect");
        PresenceTest.await(() -> f.controller.currentUid != null);
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), f.codeText.getText().toString());
        f.partnerCodeInput.setText(uidB);
        f.partnerNameInput.setText("Ben");
        f.connectButton.performClick();
        PresenceTest.await(() -> text(f).startsWith("Partner saved"));
        assertEquals(uidB, PrefsHelper.getPartnerId(context));
        PresenceTest.connect(tokenB, FirebaseAuth.getInstance().getCurrentUser().getUid());
        benSocket.publish(new unnamed.PresenceSnapshot(true, true, "Notes", "com.notes", 80, false, 0L, 1L, 1L), null);
        PresenceTest.await(() -> f.partnerStatus.getText().toString().contains("Notes"));
        // The Home tab reads the same presence from the store.
        assertEquals("Notes", unnamed.Lazies.getPresence(context).status.getAppName());
        f.renameInput.setText("Benny");
        f.pairedSection.getChildAt(3).performClick();
        PresenceTest.await(() -> text(f).equals("Partner name saved."));
        assertEquals("Benny", PrefsHelper.getPartnerName(context));
        f.renameInput.setText("Benjamin");
        f.pairedSection.getChildAt(3).performClick();
        PresenceTest.await(() -> text(f).startsWith("Please wait"));
        f.pairedSection.getChildAt(4).performClick();
        PresenceTest.await(() -> PrefsHelper.getPartnerId(context).isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
