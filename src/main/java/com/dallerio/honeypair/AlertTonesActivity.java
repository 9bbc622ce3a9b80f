package com.dallerio.honeypair;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import unnamed.ActionClickListener;
import unnamed.ClickActionHandler;
import unnamed.FontLoader;
import unnamed.PrefsHelper;
import unnamed.SoundCatalog;
import unnamed.ToneItem;

/**
 * Alert tones (opened from More): the Ring Partner tones and the alert sounds of SoundCatalog. A tap
 * (ClickActionHandler 0) saves the tone, plays a preview and redraws the lists; the ring tone chosen
 * here is the one the partner's PartnerRingService plays.
 */
public final class AlertTonesActivity extends Activity {
    public static final int defaultValue = 0;

    public LinearLayout lists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#FFF6F4"));
        root.setPadding(dp(18), dp(18), dp(18), 0);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        ImageButton back = new ImageButton(this);
        back.setImageResource(R.drawable.ic_arrow_left);
        back.setBackground(null);
        back.setContentDescription(pickLocalized("Back", "ফিরে যান"));
        back.setOnClickListener(new ActionClickListener(this, 0));
        bar.addView(back);
        bar.addView(text(pickLocalized("Alert tones", "অ্যালার্ট টোন"), 24f, "#2C2224", R.font.sniglet_regular));
        root.addView(bar);
        ScrollView scroll = new ScrollView(this);
        lists = new LinearLayout(this);
        lists.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(lists);
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1f));
        setContentView(root);
        populateToneLists();
    }

    /** Only the stored language "bn" picks the Bangla text. */
    public String pickLocalized(String english, String bangla) {
        return "bn".equals(PrefsHelper.getLanguage(this)) ? bangla : english;
    }

    /** Redraws both lists with the saved choices marked. */
    public void populateToneLists() {
        lists.removeAllViews();
        section(pickLocalized("Ring Partner tone", "রিং পার্টনার টোন"), "ring", SoundCatalog.ringtones, PrefsHelper.getRingtoneId(this));
        section(pickLocalized("Nudge and alert sound", "নাজ ও অ্যালার্ট সাউন্ড"), "alert", SoundCatalog.notificationSounds,
                PrefsHelper.prefs(this).getString("alert_tone_id", "system_default"));
    }

    private void section(String title, String type, List tones, String selectedId) {
        TextView heading = text(title, 16f, "#7A6B6E", R.font.poppins_medium);
        heading.setPadding(0, dp(18), 0, dp(6));
        lists.addView(heading);
        for (Object item : tones) {
            ToneItem tone = (ToneItem) item;
            boolean selected = tone.id.equals(selectedId);
            LinearLayout row = new LinearLayout(this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), dp(12), dp(16), dp(12));
            row.setBackgroundResource(selected ? R.drawable.bg_tone_row_selected : R.drawable.bg_card_soft);
            row.addView(text(tone.label + "\n" + tone.description, 14f, "#2C2224", R.font.poppins_regular), new LinearLayout.LayoutParams(0, -2, 1f));
            ImageView check = new ImageView(this);
            check.setImageResource(R.drawable.ic_check);
            check.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            row.addView(check, new LinearLayout.LayoutParams(dp(20), dp(20)));
            row.setTag(type + ":" + tone.id);
            row.setOnClickListener(new ClickActionHandler(this, type, tone, 0));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.topMargin = dp(6);
            lists.addView(row, params);
        }
    }

    private TextView text(String value, float size, String color, int font) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setTextSize(size);
        view.setTextColor(Color.parseColor(color));
        view.setTypeface(FontLoader.getFont(this, font));
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
