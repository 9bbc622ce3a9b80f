/*
 * Shows ConnectFragment as the whole content of a full-screen FrameLayout, and lets that fragment
 * handle the back key before the default handling runs.
 */
package com.dallerio.honeypair;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.ArrayUtils;
import unnamed.ConnectFragment;

public final class MainActivity extends Activity {

    @Override
    public final void onBackPressed() {
        Fragment homeFragment = this.getFragmentManager().findFragmentById(R.id.homeFragmentHost);
        if (!(homeFragment instanceof ConnectFragment) || !((ConnectFragment) homeFragment).handleBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ArrayUtils.setEdgeToEdge(this.getWindow());
        // Mode 16 is SOFT_INPUT_ADJUST_RESIZE, so the window shrinks when the keyboard opens
        // instead of being covered by it.
        this.getWindow().setSoftInputMode(16);
        View host = new FrameLayout(this);
        host.setId(R.id.homeFragmentHost);
        host.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        this.setContentView(host);
        // Only on a fresh start; on recreation the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate.
        if (bundle == null) {
            this.getFragmentManager().beginTransaction().replace(R.id.homeFragmentHost, new ConnectFragment(), "connect").commit();
        }
    }
}
