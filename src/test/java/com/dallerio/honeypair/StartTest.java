package com.dallerio.honeypair;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public final class StartTest {

    @Test
    public void launcherOpensOnTheWelcomeScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher entry is the enabled camouflage alias, which targets LoginActivity.
        assertEquals(LoginActivity.class.getName(),
                context.getPackageManager().getActivityInfo(launch.getComponent(), 0).targetActivity);
        Activity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutWelcome).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutLogin).getVisibility());
    }
}
