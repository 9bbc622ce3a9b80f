package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallerio.honeypair.HomeActivity;

/**
 * Home's offline overlay: a network callback re-checks the connection on the main thread, the
 * overlay covers Home while there is no internet and goes away, with a short notice, when it is
 * back. Its button opens the internet settings panel (ActionClickListener case 1's job).
 */
public final class HomeHost {
    public final HomeActivity activity;
    public final ConnectivityManager connectivity;
    public FrameLayout overlay;
    public final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            activity.runOnUiThread(new TaskRunnable(HomeHost.this, 0));
        }

        @Override
        public void onLost(Network network) {
            activity.runOnUiThread(new TaskRunnable(HomeHost.this, 0));
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
            activity.runOnUiThread(new TaskRunnable(HomeHost.this, 0));
        }
    };

    public HomeHost(HomeActivity activity) {
        this.activity = activity;
        this.connectivity = activity.getSystemService(ConnectivityManager.class);
    }

    public void start() {
        connectivity.registerDefaultNetworkCallback(callback);
        new TaskRunnable(this, 0).run();
    }

    public void stop() {
        try {
            connectivity.unregisterNetworkCallback(callback);
        } catch (RuntimeException ignored) {
            // Not registered: nothing to undo.
        }
    }

    /** True while there is a connected network. */
    public Boolean currentState() {
        return NetworkStateReader.readNetworkState(connectivity).isConnected();
    }

    public void applyState(Boolean online) {
        DialogText texts = AppUtils.chooserStringsFor(PrefsHelper.getLanguage(activity));
        if (online) {
            if (overlay != null) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
                overlay = null;
                Toast.makeText(activity, texts.getInternetRestored(), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (overlay != null) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        overlay = new FrameLayout(activity);
        overlay.setClickable(true);
        overlay.setBackgroundColor(Color.parseColor("#C92C2224"));
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (22 * density);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(24 * density);
        background.setColor(Color.parseColor("#FFF8F7"));
        card.setBackground(background);
        TextView title = new TextView(activity);
        EnumUtils.setStyledText(title, texts.getOfflineTitle(), "#2C2224", 20f);
        card.addView(title);
        TextView message = new TextView(activity);
        EnumUtils.setStyledText(message, texts.getOfflineMessage(), "#7A6B6E", 14f);
        message.setPadding(0, pad / 2, 0, pad);
        card.addView(message);
        card.addView(button(texts.getInternetSettings(), "#D67472", v -> openInternetSettings(texts)));
        card.addView(button(texts.getExitApp(), "#7A6B6E", v -> activity.finishAffinity()));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        params.leftMargin = params.rightMargin = (int) (24 * density);
        overlay.addView(card, params);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(overlay);
    }

    TextView button(String text, String color, android.view.View.OnClickListener listener) {
        TextView button = new TextView(activity);
        EnumUtils.setStyledText(button, text, color, 16f);
        button.setGravity(Gravity.CENTER);
        button.setMinHeight((int) (48 * activity.getResources().getDisplayMetrics().density));
        button.setOnClickListener(listener);
        return button;
    }

    // API 29 and later have the internet panel; the general settings are the fallback.
    void openInternetSettings(DialogText texts) {
        String action = Build.VERSION.SDK_INT >= 29 ? "android.settings.panel.action.INTERNET_CONNECTIVITY"
                : "android.settings.WIRELESS_SETTINGS";
        try {
            activity.startActivity(new Intent(action));
        } catch (RuntimeException e) {
            try {
                activity.startActivity(new Intent("android.settings.SETTINGS"));
            } catch (RuntimeException again) {
                Toast.makeText(activity, texts.getInternetSettingsUnavailable(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
