package com.dallerio.honeypair;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppUtils;
import unnamed.CountdownTexts;
import unnamed.TaggedRunnable;

/**
 * A sponsor page (extra support_ad_url) with a countdown (support_ad_wait_seconds, at least 3).
 * Once it runs out the result is RESULT_OK and the page closes; leaving earlier gives RESULT_CANCELED.
 */
public final class SupportAdWebViewActivity extends Activity {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TextView countdownText;
    public long secondsLeft;
    public boolean countdownFinished;
    // Counts secondsLeft down once a second, then sets RESULT_OK and closes the page.
    public final Runnable tick = new TaggedRunnable(this, 20);

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        countdownText = new TextView(this);
        countdownText.setId(R.id.supportAdCountdown);
        countdownText.setPadding(24, 24, 24, 24);
        root.addView(countdownText);
        Button exit = new Button(this);
        exit.setId(R.id.supportAdExit);
        exit.setText(localize("Exit", "\u09ac\u09c7\u09b0 \u09b9\u09cb\u09a8"));
        exit.setOnClickListener(v -> finish());
        root.addView(exit);
        WebView page = new WebView(this);
        page.setWebViewClient(new WebViewClient());
        root.addView(page, new LinearLayout.LayoutParams(-1, 0, 1f));
        setContentView(root);
        setResult(RESULT_CANCELED);
        String url = getIntent().getStringExtra("support_ad_url");
        // Only https pages are opened.
        if (url != null && url.startsWith("https://")) {
            page.loadUrl(url);
        }
        secondsLeft = Math.max(3L, getIntent().getLongExtra("support_ad_wait_seconds", 3L));
        tick.run();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    public CountdownTexts texts() {
        String wait = localize("Please wait ", "\u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a8 ");
        return new CountdownTexts(wait + "%ds", wait + "0s",
                localize("Thank you! You can go back now.", "\u09a7\u09a8\u09cd\u09af\u09ac\u09be\u09a6! \u098f\u0996\u09a8 \u09ab\u09bf\u09b0\u09c7 \u09af\u09c7\u09a4\u09c7 \u09aa\u09be\u09b0\u09c7\u09a8\u0964"));
    }

    public String localize(String en, String bn) {
        return AppUtils.isBangla(this) ? bn : en;
    }
}
