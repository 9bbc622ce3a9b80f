/*
 * Runs one startup step for a HomeScreenController, chosen by the action index given at
 * construction. Action 0 shows a one-time language chooser over the activity's content, then asks
 * for notification permission and starts observing the controller's preferences. Actions 1, 2 and
 * 5 show a prompt, 3 refreshes remote config and 4 asks for notification permission. Any other
 * index fetches premium status from the backend with the signed-in user's ID token, turns any
 * failure into a fallback result, and hands the result to the main thread through the controller's
 * handler.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.dallerio.honeypair.R;

import java.util.concurrent.TimeUnit;

public final class StartupRunnable implements Runnable {
    public final int action;
    public final HomeScreenController owner;

    public StartupRunnable(HomeScreenController owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    // Dispatches the controller action selected by the constructor index.
    @Override
    public final void run() {
        int action = this.action;
        HomeScreenController owner = this.owner;
        switch (action) {
            case 0: {
                final PrefsHelper sharedPrefs = PrefsHelper.INSTANCE;
                Activity activity = owner.activity;
                final SharedPreferences sp = PrefsHelper.getPrefs(activity);
                // The chooser is built only while this flag is false, and markLanguageDialogSeen
                // runs once it is attached; the permission request and observe call at the end of
                // this case run either way.
                boolean seen = sp.getBoolean("language_dialog_seen", false);

                if (!seen) {
                    // Runs before firstOverlay is reassigned below; the backdrop's click listener
                    // calls the same method, which is what a tap outside the card triggers.
                    owner.removeFirstOverlay();

                    String currentLangCode = PrefsHelper.getLanguage(activity);
                    DialogText strings = AppUtils.chooserStringsFor(currentLangCode);

                    FrameLayout overlay = new FrameLayout(activity);
                    // A clickable backdrop consumes touches, so taps do not reach the views
                    // underneath it.
                    overlay.setClickable(true);
                    overlay.setFocusable(true);
                    overlay.setBackgroundColor(Color.parseColor("#8C1E1618"));
                    // ActionClickListener 4 does this, but that file can't be built yet (its other cases need missing classes).
                    overlay.setOnClickListener(v -> owner.removeFirstOverlay());

                    LinearLayout card = new LinearLayout(activity);
                    card.setOrientation(LinearLayout.VERTICAL);
                    // The card consumes its own taps, so pressing inside it does not reach the
                    // backdrop's listener that removes the overlay.
                    card.setClickable(true);
                    card.setFocusable(true);
                    card.setPadding(owner.dp(24), owner.dp(24), owner.dp(24), owner.dp(24));
                    card.setElevation(0f);

                    GradientDrawable cardBg = new GradientDrawable();
                    cardBg.setShape(GradientDrawable.RECTANGLE);
                    cardBg.setCornerRadius(owner.dp(24));
                    cardBg.setColor(Color.parseColor("#FFF8F7"));
                    cardBg.setStroke(owner.dp(1), Color.parseColor("#F2D8D5"));
                    card.setBackground(cardBg);

                    LinearLayout titleRow = new LinearLayout(activity);
                    titleRow.setOrientation(LinearLayout.HORIZONTAL);
                    titleRow.setGravity(Gravity.CENTER_VERTICAL);

                    TextView title = new TextView(activity);
                    EnumUtils.setStyledText(title, strings.title, "#2C2224", 23f);
                    Typeface sniglet = FontLoader.getFont(activity, R.font.sniglet_regular);
                    title.setTypeface(sniglet);
                    title.getPaint().setFakeBoldText(true);
                    title.setIncludeFontPadding(false);

                    ImageView heartIcon = new ImageView(activity);
                    LinearLayout.LayoutParams heartLp = new LinearLayout.LayoutParams(owner.dp(22), owner.dp(22));
                    heartLp.setMarginStart(owner.dp(8));
                    heartIcon.setLayoutParams(heartLp);
                    heartIcon.setImageResource(R.drawable.ic_title_heart);
                    heartIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

                    titleRow.addView(title);
                    titleRow.addView(heartIcon);
                    card.addView(titleRow);

                    TextView body = new TextView(activity);
                    EnumUtils.setStyledText(body, strings.body, "#7A6B6E", 14f);
                    body.setTypeface(FontLoader.getFont(activity, R.font.poppins_regular));
                    body.setLineSpacing(owner.dp(3), 1.0f);
                    body.setPadding(0, owner.dp(8), 0, owner.dp(18));
                    card.addView(body);

                    // Each row receives its own language code and the current one; the English
                    // label is fixed while the Bengali label comes from the localized strings.
                    card.addView(owner.createRow("English", "en", currentLangCode));
                    card.addView(owner.createRow(strings.bengaliLabel, "bn", currentLangCode));

                    FrameLayout.LayoutParams cardLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                    cardLp.leftMargin = owner.dp(26);
                    cardLp.rightMargin = owner.dp(26);
                    overlay.addView(card, cardLp);
                    ((ViewGroup) activity.findViewById(android.R.id.content)).addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // Stored so removeFirstOverlay can find this overlay later.
                    owner.firstOverlay = overlay;
                    PrefsHelper.markLanguageDialogSeen(activity);
                }

                owner.requestNotificationPermission();
                owner.preferences.observe(new ControllerCallback(owner, 4), new StaticCallback(9));
                return;
            }
            // Actions 1, 2 and 5 all lead to showPrompt.
            case 1: {
                owner.showPrompt();
                return;
            }
            case 2: {
                owner.showPrompt();
                return;
            }
            case 3: {
                owner.refreshRemoteConfig();
                return;
            }
            case 4: {
                owner.requestNotificationPermission();
                return;
            }
            case 5: {
                owner.showPrompt();
                return;
            }
            // Reached for any action other than 0 to 5. Tasks.await blocks and throws
            // IllegalStateException on the main thread, so this branch must run on a background
            // thread; the result goes back through mainHandler.
            default: {
                Object result;
                try {
                    BackendApi client = owner.remoteStore;
                    TimeUnit unit = TimeUnit.SECONDS;
                    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                    String token;
                    if (user != null) {
                        // Passing false lets Firebase return a cached token unless it has expired;
                        // waiting more than 15 seconds or a failed task throws, which the catch
                        // below turns into a Failure.
                        token = Tasks.await(user.getIdToken(false), 15L, unit).getToken();
                        if (token == null) {
                            DiagnosticLogger.log("Could not get auth token.");
                            token = null;
                        }
                    } else {
                        DiagnosticLogger.log("Authentication is not ready.");
                        token = null;
                    }
                    // The request is still sent when no token was obtained, with a null token.
                    result = client.request("/api/premium/status", "GET", token, null, new ResponseMapper(client, 1));
                } catch (Throwable t) {
                    // Catching Throwable wraps every failure, including timeouts and errors from
                    // request, as a value, so one path below handles all of them.
                    result = new Failure(t);
                }

                // For a Failure this returns the wrapped throwable; an exception whose localized
                // message is null ends up with the fixed fallback text, in a Result2 built with
                // false.
                Throwable error = ResultUtils.exceptionOrNull(result);
                if (error != null) {
                    String msg = error.getLocalizedMessage();
                    if (msg == null) {
                        msg = "Premium status unavailable.";
                    }
                    result = new Result2(false, null, msg, null, null, 0L, 58);
                }

                // Posting to mainHandler moves the UI update back to the main thread; on success
                // the request's return value is posted as the Result2.
                owner.mainHandler.post(new RunnableTask(25, owner, (Result2) result));
                return;
            }
        }
    }
}
