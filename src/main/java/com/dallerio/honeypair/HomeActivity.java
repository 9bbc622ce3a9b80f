package com.dallerio.honeypair;

import android.app.Activity;

/** Minimal: sign-in opens it. The Home issue writes the real screen. */
public final class HomeActivity extends Activity {
}
