/*
 * Handles clicks for five unrelated screen actions in one OnClickListener. The constructor's mode
 * picks the branch, and the three Object fields are cast to whatever that branch expects. Mode 0
 * saves a picked ring or alert tone to shared preferences, shows a toast, may start a background
 * preview and redraws the tone lists. Modes 1 and 2 pass the click to a fragment, to refresh a
 * partner permission or open a social link. Mode 3 copies an account ID to the clipboard and shows
 * a timed check mark on the button. Any other mode reads an account ID from the clipboard into a
 * text field.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallerio.honeypair.AlertTonesActivity;
import com.dallerio.honeypair.PackagesActivity;
import com.dallerio.honeypair.R;
import com.dallerio.honeypair.SocialLinkConfig;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The field types depend on the mode, so a constructor call whose objects don't match its mode
 * fails with ClassCastException only when the view is clicked, not when the listener is built.
 */
public final class ClickActionHandler implements View.OnClickListener {
    public final Object host;
    public final int mode;
    public final Object value;
    public final Object data;

    public ClickActionHandler(Object host, Object value, Object data, int mode) {
        this.mode = mode;
        this.host = host;
        this.value = value;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 to 3 have their own branches; every other int, negative ones included, takes the
        // default clipboard paste branch.
        switch (mode) {
            case 0: {
                AlertTonesActivity activity = (AlertTonesActivity) host;
                String type = (String) value;
                ToneItem item = (ToneItem) data;
                int i = AlertTonesActivity.defaultValue;
                String toneId = item.id;
                // Only the exact string "ring" takes this branch; every other type, "alert"
                // included, is stored as an alert tone.
                if (type.equals("ring")) {
                    PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
                    PrefsHelper.prefs(activity).edit().putString("ring_tone_id", SoundCatalog.resolveRingtoneId(toneId)).apply();
                } else {
                    PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
                    SharedPreferences.Editor editor = PrefsHelper.prefs(activity).edit();
                    String valueToCompare = toneId;
                    // Finds the first notification sound whose id equals the StringUtils.trim form
                    // of the picked id, and stores that catalog entry's id; with no match the
                    // stored value is "system_default".
                    Iterable sounds = SoundCatalog.notificationSounds;
                    ToneItem toneItem = null;
                    Iterator iterator = sounds.iterator();
                    while (iterator.hasNext()) {
                        ToneItem candidate = (ToneItem) iterator.next();
                        if (candidate.id.equals(StringUtils.trim(valueToCompare).toString())) {
                            toneItem = candidate;
                            break;
                        }
                    }
                    editor.putString("alert_tone_id", toneItem != null ? toneItem.id : "system_default").apply();
                }
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity,
                        activity.pickLocalized("Tone selected",
                                "\u099f\u09cb\u09a8 \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09bf\u09a4 \u09b9\u09df\u09c7\u099b\u09c7"),
                        0).show();
                AtomicBoolean previewing = TonePreviewState.previewing;
                // Preview is skipped only for the pair type "alert" with id "system_default"; a
                // ring pick with that id still previews.
                if (!type.equals("alert") || !toneId.equals("system_default")) {
                    // compareAndSet lets only one preview thread start while the flag is true, so
                    // clicks during a running preview start nothing; this method only sets the
                    // flag.
                    if (previewing.compareAndSet(false, true)) {
                        Thread thread = new Thread(new RunnableTask(26, toneId, type), "HoneyPairTonePreview");
                        // As a daemon thread, the preview does not keep the process's JVM alive on
                        // its own.
                        thread.setDaemon(true);
                        thread.start();
                    }
                }
                // Runs after the preference edit, whose apply() updates the in-memory values at
                // once, so the redrawn lists already see the new pick.
                activity.populateToneLists();
                break;
            }
            case 1: {
                ConnectFragment fragment = (ConnectFragment) host;
                LinearLayout container = (LinearLayout) value;
                ImageButton button = (ImageButton) data;
                int i = ConnectFragment.STATE_IDLE;
                fragment.refreshPartnerPermission(container, button);
                break;
            }
            case 2: {
                MoreFragment fragment = (MoreFragment) host;
                SocialLinkConfig config = (SocialLinkConfig) value;
                ImageButton button = (ImageButton) data;
                int i = MoreFragment.DEFAULT_FLAGS;
                // The button's content description becomes the second argument, with an empty
                // third argument.
                fragment.openLink(config.getUrl(), button.getContentDescription().toString(), "");
                break;
            }
            case 3: {
                MoreFragment fragment = (MoreFragment) host;
                String idToCopy = (String) value;
                ImageButton button = (ImageButton) data;
                // isBusy blocks repeat copies while the check mark is showing, and a blank ID
                // copies nothing.
                if (!fragment.isBusy && !StringUtils.isBlank(idToCopy)) {
                    // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
                    Object systemService = fragment.requireHostActivity().getSystemService("clipboard");
                    ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("HoneyPair account ID", idToCopy));
                    Handler handler = fragment.mainHandler;
                    ClipboardResetTask pendingTask = fragment.pendingRingTick;
                    // Drops any earlier delayed task, so at most one ClipboardResetTask is queued
                    // at a time.
                    if (pendingTask != null) {
                        handler.removeCallbacks(pendingTask);
                    }
                    // Marks the fragment busy and disables the button before the animation, so a
                    // second tap can't restart it midway.
                    fragment.isBusy = true;
                    button.setEnabled(false);
                    button.animate().cancel();
                    button.setImageResource(R.drawable.ic_check);
                    button.setImageTintList(ColorStateList.valueOf(Color.parseColor("#54E889")));
                    // Starts fully transparent at 72% size, then grows to full opacity and size
                    // over 140 ms.
                    button.setAlpha(0.0f);
                    button.setScaleX(0.72f);
                    button.setScaleY(0.72f);
                    button.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(140L).start();
                    // Runs the reset task after 3000 ms and keeps it in pendingRingTick, so a
                    // later copy can cancel it first.
                    ClipboardResetTask task = new ClipboardResetTask(fragment, button);
                    handler.postDelayed(task, 3000L);
                    fragment.pendingRingTick = task;
                }
                break;
            }
            default: {
                PackagesActivity activity = (PackagesActivity) host;
                TextView message = (TextView) value;
                EditText editText = (EditText) data;
                int i = PackagesActivity.DEFAULT_MODE;
                // The text stays empty when there is no clip, the clip has no items, the first
                // item is null or it coerces to null.
                ClipboardManager clipboardManager = activity.getSystemService(ClipboardManager.class);
                String text = "";
                ClipData clip = clipboardManager.getPrimaryClip();
                if (clip != null) {
                    ClipData data1 = clip;
                    // An empty clip counts as absent, so getItemAt(0) is never called on zero
                    // items.
                    if (data1.getItemCount() <= 0) {
                        clip = null;
                    }
                    if (clip != null) {
                        ClipData.Item item = clip.getItemAt(0);
                        if (item != null) {
                            CharSequence charSequence = item.coerceToText(activity);
                            if (charSequence != null) {
                                CharSequence charSequence2 = charSequence;
                                text = charSequence2.toString();
                            }
                        }
                    }
                }
                // A blank extracted ID shows the message; otherwise the ID fills the field and the
                // message is hidden.
                String value1 = PackagesActivity.extractAccountId(text);
                if (StringUtils.isBlank(value1)) {
                    message.setText(activity.localize("No account ID found in clipboard.",
                            "\u0995\u09cd\u09b2\u09bf\u09aa\u09ac\u09cb\u09b0\u09cd\u09a1\u09c7 \u0995\u09cb\u09a8\u09cb \u0985\u09cd\u09af\u09be\u0995\u09be\u0989\u09a8\u09cd\u099f \u0986\u0987\u09a1\u09bf \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964"));
                    message.setVisibility(View.VISIBLE);
                } else {
                    editText.setText(value1);
                    // A selection at the text's length puts the cursor after the last character.
                    editText.setSelection(value1.length());
                    message.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
