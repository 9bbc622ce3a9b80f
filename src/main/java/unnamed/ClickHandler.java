/*
 * Dispatches button clicks for several screens through one View.OnClickListener: the kind chosen
 * at construction picks a branch of onClick, which casts the four stored objects to that branch's
 * types. Kind 0 saves a partner name through the fragment's controller, kind 1 toggles password
 * visibility, kind 2 switches the app language, kind 3 starts or stops a ring from MoreFragment,
 * kind 4 marks a tone row as selected, and any other kind starts or stops a ring from
 * HomeFragment. Each branch relies on the constructor receiving its objects in the order its casts
 * expect; otherwise the click fails with ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dallerio.honeypair.HomeActivity;
import com.dallerio.honeypair.LoginActivity;
import com.dallerio.honeypair.R;

import java.util.ArrayList;
import kotlin.jvm.internal.Ref;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the onClick branch; every value other than 0 to 4 reaches the default HomeFragment
     * branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Fixes kind 1, the password toggle; the flag goes into second and the input into first,
     * matching the casts in that branch.
     */
    public ClickHandler(Ref.BooleanRef loadFlag, EditText passwordInput, LoginActivity loginActivity, ImageButton toggleButton) {
        this.kind = 1;
        this.second = loadFlag;
        this.first = passwordInput;
        this.third = loginActivity;
        this.fourth = toggleButton;
    }

    /**
     * Generic form: the caller must order the four objects as the branch for kind expects.
     */
    public ClickHandler(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                EditText nameInput = (EditText) first;
                ConnectFragment fragment = (ConnectFragment) second;
                Button btnAdd = (Button) third;
                Button btnClose = (Button) fourth;
                int state = ConnectFragment.DEFAULT_STATE;
                Editable editable = nameInput.getText();
                // A null Editable is read as an empty name so the trimming below cannot fail.
                String rawName = editable != null ? editable.toString() : null;
                if (rawName == null) {
                    rawName = "";
                }
                PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
                DialogText strings = EnumUtils.stringsOf(fragment);
                String trimmed = StringUtils.trim(rawName).toString();
                // Blank input falls back to the localized default name, and the result goes
                // through StringUtils.truncate with limit 50; for example, two spaces become
                // strings.defaultName while " Bee " becomes "Bee".
                String name = StringUtils.truncate(50, StringUtils.isBlank(trimmed) ? strings.defaultName : trimmed);
                // The keyboard is hidden, Add is disabled and Close shows the saving label before
                // the async save starts, so a second tap on Add cannot start another save.
                fragment.hideKeyboard();
                btnAdd.setEnabled(false);
                fragment.setButtonLabelAsync(btnClose, true, strings.savingLabel);
                PartnerConnection partnerConnection = fragment.controller;
                if (partnerConnection == null) {
                    // The throw null ends the branch even if the helper returns; in that case a
                    // NullPointerException is raised.
                    Objects2.throwUninitialized("controller");
                    throw null;
                }
                // Carries the fragment-side name and both buttons so the result handling can
                // update them.
                ActionTask actionTask = new ActionTask(fragment, name, btnAdd, btnClose, 1);
                // A fresh flag is shared only by the task and its callback for this one save.
                Ref.BooleanRef loadFlag = new Ref.BooleanRef();
                Context context = partnerConnection.context;
                // The controller recomputes the name with strings chosen from the stored language
                // rather than the fragment's strings, so for blank input the two default names can
                // differ.
                DialogText controllerStrings = AppUtils.chooserStringsFor(PrefsHelper.getLanguage(context));
                String trimmedAgain = StringUtils.trim(rawName).toString();
                String controllerName = StringUtils.truncate(50,
                        StringUtils.isBlank(trimmedAgain) ? controllerStrings.defaultName : trimmedAgain);
                // ControllerTask (kind 1) performs the save and ControllerCallback (kind 3)
                // handles the outcome; both receive the same flag and ActionTask.
                partnerConnection.execute(new ControllerTask(partnerConnection, controllerName, loadFlag, actionTask, 1),
                        new ControllerCallback(partnerConnection, loadFlag, actionTask, 3));
                return;
            }
            case 1: {
                Ref.BooleanRef loadFlag = (Ref.BooleanRef) second;
                EditText mEtPassword = (EditText) first;
                LoginActivity loginActivity = (LoginActivity) third;
                ImageButton btnTogglePassword = (ImageButton) fourth;
                int state = LoginActivity.DEFAULT_STATE;
                // Each click flips the shared flag, so true means the password is currently shown
                // as plain text.
                loadFlag.element = !loadFlag.element;
                // The cursor position is read before the transformation changes and restored after
                // it; -1, meaning no cursor, becomes 0.
                int selectionStart = mEtPassword.getSelectionStart();
                if (selectionStart < 0) {
                    selectionStart = 0;
                }
                mEtPassword.setTransformationMethod(loadFlag.element ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // The Poppins regular font is set again after each switch.
                mEtPassword.setTypeface(FontLoader.getFont(loginActivity, R.font.poppins_regular));
                CharSequence text = mEtPassword.getText();
                // Clamps to the current length so setSelection gets a valid index; for example, a
                // saved position of 8 on 5 characters becomes 5.
                if (selectionStart > (text != null ? text.length() : 0)) {
                    Editable currentText = mEtPassword.getText();
                    selectionStart = currentText != null ? currentText.length() : 0;
                }
                mEtPassword.setSelection(selectionStart);
                // Icon and description describe the next action: while the password is shown,
                // ic_eye and "Hide password"; while it is hidden, ic_eye_off and "Show password".
                btnTogglePassword.setImageResource(loadFlag.element ? R.drawable.ic_eye : R.drawable.ic_eye_off);
                btnTogglePassword.setContentDescription(loadFlag.element ? "Hide password" : "Show password");
                return;
            }
            case 2: {
                Activity activity = (Activity) first;
                String language = (String) second;
                Dialog dialog = (Dialog) third;
                MoreFragment fragment = (MoreFragment) fourth;
                int state = MoreFragment.DEFAULT_FLAGS;
                PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
                // The language is stored and applied before the menus are rebound and the host
                // recreated, so both run after the new setting is in place.
                PrefsHelper.setLanguage(activity, language);
                PrefsHelper.applyLanguage(activity);
                dialog.dismiss();
                View root = fragment.getView();
                // When the fragment has no view, rebinding is skipped.
                if (root != null) {
                    fragment.bindMenus(root);
                }
                Activity host = fragment.getActivity();
                // Only a HomeActivity host is recreated; any other host is left as is.
                HomeActivity homeActivity = host instanceof HomeActivity ? (HomeActivity) host : null;
                if (homeActivity != null) {
                    homeActivity.recreate();
                }
                return;
            }
            case 3: {
                MoreFragment fragment = (MoreFragment) first;
                TextView statusView = (TextView) second;
                ProgressBar spinner = (ProgressBar) third;
                TextView actionButton = (TextView) fourth;
                // A pending request makes the click do nothing; otherwise a blank ringTargetId
                // starts a ring and a set one stops it.
                if (!fragment.ringRequestPending) {
                    if (StringUtils.isBlank(fragment.ringTargetId)) {
                        // Repeats the outer checks before any state is changed.
                        if (!fragment.ringRequestPending && StringUtils.isBlank(fragment.ringTargetId)) {
                            // Marking the request pending and disabling the button at 0.65 alpha
                            // before the async job blocks repeated taps while the job runs.
                            fragment.ringRequestPending = true;
                            actionButton.setEnabled(false);
                            actionButton.setAlpha(0.65F);
                            MoreFragment.revealStatus(statusView);
                            statusView.setText(fragment.localize("Contacting your partner's device...",
                                    "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09a1\u09bf\u09ad\u09be\u0987\u09b8\u09c7 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09be \u09b9\u099a\u09cd\u099b\u09c7..."));
                            Context applicationContext = fragment.requireHostActivity().getApplicationContext();
                            // Starting uses TaskCallback kind 3 with JobCallback kind 0.
                            fragment.runAsync(new TaskCallback(fragment, applicationContext, actionButton, spinner, statusView, 3),
                                    new JobCallback(fragment, actionButton, statusView, 0));
                        }
                    } else {
                        // The id is captured at click time, so the stop job targets the ring that
                        // was set when the button was tapped.
                        String ringId = fragment.ringTargetId;
                        if (!fragment.ringRequestPending && !StringUtils.isBlank(ringId)) {
                            fragment.ringRequestPending = true;
                            actionButton.setEnabled(false);
                            actionButton.setAlpha(0.65F);
                            MoreFragment.revealStatus(statusView);
                            statusView.setText(fragment.localize("Stopping the ring...",
                                    "\u09b0\u09bf\u0982 \u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09be \u09b9\u099a\u09cd\u099b\u09c7..."));
                            Context applicationContext = fragment.requireHostActivity().getApplicationContext();
                            // AsyncIdJob (kind 1) receives the captured id; stopping uses
                            // JobCallback kind 1.
                            fragment.runAsync(new AsyncIdJob(fragment, applicationContext, ringId, actionButton, spinner, statusView, 1),
                                    new JobCallback(fragment, actionButton, statusView, 1));
                        }
                    }
                }
                return;
            }
            case 4: {
                AppCamouflageInfo toneOption = (AppCamouflageInfo) first;
                Ref.ObjectRef selectedTone = (Ref.ObjectRef) second;
                ArrayList rows = (ArrayList) third;
                Context context = (Context) fourth;
                int state = MoreFragment.DEFAULT_FLAGS;
                // Stores the chosen tone id, then restyles every row against it.
                selectedTone.element = toneOption.id;
                int size = rows.size();
                int index = 0;
                // Each entry pairs a tone id with its row view; for example, with rows a and b and
                // b chosen, b gets bg_tone_row_selected and a visible check, while a gets
                // bg_card_soft and an invisible check that keeps its space.
                while (index < size) {
                    Object item = rows.get(index);
                    index++;
                    Pair pair = (Pair) item;
                    String toneId = (String) pair.getFirst();
                    View row = (View) pair.getSecond();
                    boolean selected = Intrinsics.areEqual(toneId, selectedTone.element);
                    row.setBackground(context.getDrawable(selected ? R.drawable.bg_tone_row_selected
                            : R.drawable.bg_card_soft));
                    // The check mark is found by the tag "check_" plus the tone id; a row without
                    // one skips the visibility step.
                    ImageView check = (ImageView) row.findViewWithTag("check_" + toneId);
                    if (check != null) {
                        check.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                    }
                }
                return;
            }
            default: {
                HomeFragment homeFragment = (HomeFragment) first;
                TextView state = (TextView) second;
                ProgressBar spinner = (ProgressBar) third;
                TextView buttonLabel = (TextView) fourth;
                // Same start/stop rule as kind 3, but HomeFragment's requestRing and stopRinging
                // do the work.
                if (homeFragment.ringRequestPending) {
                    return;
                }
                if (StringUtils.isBlank(homeFragment.ringTargetId)) {
                    homeFragment.requestRing(state, spinner, buttonLabel);
                    return;
                } else {
                    homeFragment.stopRinging(state, spinner, buttonLabel);
                    return;
                }
            }
        }
    }
}
