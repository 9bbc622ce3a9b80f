package com.dallerio.honeypair;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONObject;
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
import unnamed.BackendApi;
import unnamed.PermissionCenterFragment;
import unnamed.PrefsHelper;

/** The permission centre's Partner tab shows what the partner's phone reported to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PermissionCenterTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        StartApp.trustForSockets(server);
        PresenceTest.server = server;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static String texts(View view) {
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void partnerTabLoadsPartnersFlags() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String tokenB = PresenceTest.signIn("ben" + System.nanoTime() + "@example.org");
        String uidB = FirebaseAuth.getInstance().getCurrentUser().getUid();
        new BackendApi(context).send("/api/connection/permissions", "POST", tokenB, new JSONObject().put("usageAccess", true), r -> r);
        String emailA = "ana" + System.nanoTime() + "@example.org";
        String tokenA = PresenceTest.signIn(emailA);
        // Ana verifies her e-mail, as the app asks before partner calls.
        BackendApi api = new BackendApi(context);
        api.send("/api/auth/email-verification/send", "POST", tokenA, new JSONObject(), r -> r);
        api.send("/api/auth/email-verification/verify", "POST", tokenA, new JSONObject().put("code", server.lastMailedCode(emailA)), r -> r);
        Object[] reloaded = new Object[1];
        FirebaseAuth.getInstance().getCurrentUser().reload().addOnCompleteListener(t -> reloaded[0] = t);
        PresenceTest.await(() -> reloaded[0] != null);
        PresenceTest.connect(tokenA, uidB);
        PresenceTest.connect(tokenB, FirebaseAuth.getInstance().getCurrentUser().getUid());
        PrefsHelper.savePartner(context, uidB, "Ben");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout host = new FrameLayout(activity);
        host.setId(View.generateViewId());
        activity.setContentView(host);
        PermissionCenterFragment fragment = new PermissionCenterFragment();
        activity.getFragmentManager().beginTransaction().add(host.getId(), fragment).commitNow();
        new unnamed.PartnerClickListener(fragment, 1).invoke();
        PresenceTest.await(() -> texts(fragment.getView()).contains("Partner has allowed activity sharing."));
        assertTrue(texts(fragment.getView()).contains("Partner needs overlay permission for app blocking."));
    }
}
