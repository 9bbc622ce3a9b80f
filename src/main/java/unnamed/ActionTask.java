package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.core.graphics.drawable.IconCompatAccess;
import androidx.work.ForegroundInfo;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.foreground.SystemForegroundService;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecKt;

import com.dallerio.honeypair.HomeActivity;
import com.dallerio.honeypair.R;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Dispatches on kind. The four Object fields mean something different in each case, so the
 * constructor argument order must match the casts in invoke or a ClassCastException follows.
 */
public final class ActionTask implements Function0 {
    public final int kind;
    public final Object target;
    public final Object host;
    public final Object text;
    public final Object extra;

    public ActionTask(Object target, Object host, Object text, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.host = host;
        this.text = text;
        this.extra = extra;
    }

    /**
     * Same fields as the other constructor, but text comes second and host third, so callers of
     * this overload must pass them in that order.
     */
    public ActionTask(Object target, String text, Object host, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.text = text;
        this.host = host;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Builds an in-app toast inside the fragment's root container. Nothing happens when
            // the activity is finishing or destroyed, or when the root is null.
            case 0: {
                ConnectFragment fragment = (ConnectFragment) this.target;
                final Activity currentActivity = (Activity) this.host;
                String message = (String) this.text;
                ToastStyle style = (ToastStyle) this.extra;
                if (!fragment.isActivityFinishing() && !fragment.isActivityDestroyed()) {
                    if (fragment.rootContainer != null) {
                        // The previous toast is dismissed before the new view is built;
                        // pendingToast is then overwritten below.
                        fragment.dismissToast(false);
                        TextView toast = new TextView(currentActivity);
                        toast.setText(style.text + "  " + message);
                        toast.setTextColor(Color.parseColor("#FFFFFF"));
                        toast.setTextSize(13.5f);
                        toast.setTypeface(FontLoader.getFont(currentActivity, R.font.poppins_medium));
                        toast.setGravity(Gravity.CENTER_VERTICAL);
                        toast.setMaxLines(4);
                        toast.setIncludeFontPadding(false);
                        toast.setPadding(fragment.dp(18), fragment.dp(13), fragment.dp(18), fragment.dp(13));
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setShape(GradientDrawable.RECTANGLE);
                        drawable.setCornerRadius((float)(fragment.dp(16)));
                        drawable.setColor(Color.parseColor(style.backgroundColor));
                        drawable.setStroke(fragment.dp(1), Color.parseColor(style.borderColor));
                        toast.setBackground(drawable);
                        toast.setElevation(0f);
                        // Starts invisible and 20dp low; the animation below fades it in and
                        // slides it to rest over 180 ms.
                        toast.setAlpha(0f);
                        toast.setTranslationY((float)(fragment.dp(20)));
                        // A nonzero value makes it an accessibility live region, so its text is
                        // announced when it appears.
                        toast.setAccessibilityLiveRegion(1);
                        toast.setOnClickListener(new HomeActionListener(fragment, 0));
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -2, 80);
                        lp.setMargins(fragment.dp(18), fragment.dp(18), fragment.dp(18), fragment.dp(52));
                        ViewGroup rootView = fragment.rootContainer;
                        if (rootView != null) {
                            rootView.addView(toast, lp);
                            fragment.pendingToast = toast;
                            toast.animate().alpha(1f).translationY(0f).setDuration(180L).start();
                            UiActionRunnable dismiss = new UiActionRunnable(fragment, 1);
                            // Both the view and its dismiss runnable are stored on the fragment
                            // before the runnable is posted.
                            fragment.pendingToastTask = dismiss;
                            // Longer messages stay up longer. A 120-character message waits 4500
                            // ms; a 40-character one waits 3200 ms.
                            long delay = (message.length() > 90) ? 4500L : 3200L;
                            ViewGroup rootView2 = fragment.rootContainer;
                            if (rootView2 != null) {
                                rootView2.postDelayed(dismiss, delay);
                            } else {
                                // A null root ends in throwUninitializedProperty followed by throw
                                // null, so this path never returns normally.
                                Objects2.throwUninitialized("root");
                                throw null;
                            }
                        } else {
                            Objects2.throwUninitialized("root");
                            throw null;
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                ConnectFragment fragment = (ConnectFragment) this.target;
                String rawCode = (String) this.text;
                Button btnConnect = (Button) this.host;
                Button btnStart = (Button) this.extra;
                Context currentActivity = fragment.getHostActivity();
                String pairingCode = PrefsHelper.getMyName(currentActivity);
                // equals is called on the stored code, so getStoredCode must not return null here.
                // A match dismisses the tip overlay; any other code re-enables the connect button.
                if (pairingCode.equals(rawCode)) {
                    fragment.dismissTipOverlay(true);
                } else {
                    btnConnect.setEnabled(true);
                    Context context = fragment.getHostActivity();
                    fragment.setButtonLabelAsync(btnStart, false, AppUtils.chooserStringsFor(PrefsHelper.getLanguage(context)).connectLabel);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                PartnerConnection connection = (PartnerConnection) this.target;
                // text becomes the first argument, host the second and extra the callback.
                connection.savePartnerNameViaApi((String) this.text, (String) this.host, (Function0) this.extra);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                Dialog dialog = (Dialog) this.target;
                final Context ctx = (Context) this.host;
                Ref.ObjectRef choice = (Ref.ObjectRef) this.text;
                MoreFragment moreFragment = (MoreFragment) this.extra;
                // The dialog is dismissed before the preset lookup, so a failure below still
                // leaves it closed.
                dialog.dismiss();
                String chosenId = (String) choice.element;
                List presets = CamouflagePresets.PRESETS;
                Object found = null;
                Iterator iterator = presets.iterator();
                while (iterator.hasNext()) {
                    Object candidate = iterator.next();
                    // The first preset whose id equals the chosen id wins. A null chosen id
                    // matches nothing and so also takes the fallback below.
                    if (((AppCamouflageInfo) candidate).id.equals(chosenId)) {
                        found = candidate;
                        break;
                    }
                }
                AppCamouflageInfo match = (AppCamouflageInfo) found;
                // An unknown id falls back to the first preset ("default"), as getCurrentPreset does.
                AppCamouflageInfo chosen = match == null ? (AppCamouflageInfo) CollectionUtils2.first(presets) : match;
                PackageManager pm = ctx.getPackageManager();
                String packageName = ctx.getPackageName();
                try {
                    // Every preset's alias is written, not only the chosen one, so exactly one
                    // alias ends in state 1 and all others in state 2. An alias name is package
                    // plus "." plus suffix; suffix "X" in package "a.b" gives "a.b.X".
                    for (AppCamouflageInfo preset : (List<AppCamouflageInfo>) presets) {
                        ComponentName comp = new ComponentName(packageName, packageName + "." + preset.aliasSuffix);
                        boolean isTarget = preset.id.equals(chosen.id);
                        int state = isTarget ? 1 : 2;
                        pm.setComponentEnabledSetting(comp, state, 1);
                    }
                    // The preference is saved only after every alias was toggled. An exception
                    // part-way leaves it unchanged, even though earlier aliases may already be
                    // switched.
                    PrefsHelper.getPrefs(ctx).edit().putString("camouflage_preset", chosen.id).apply();
                } catch (Exception e) {
                    Log.e("CamouflageManager", "Failed to toggle activity-alias components", (Throwable)e);
                    MoreFragment.showMessageDialog(moreFragment, moreFragment.localize("Error", "\u09a4\u09cd\u09b0\u09c1\u099f\u09bf"), moreFragment.localize("Failed to apply camouflage icon.", "\u0986\u0987\u0995\u09a8 \u09aa\u09b0\u09bf\u09ac\u09b0\u09cd\u09a4\u09a8 \u0995\u09b0\u09be \u09b8\u09ae\u09cd\u09ad\u09ac \u09b9\u09df\u09a8\u09bf\u0964"), null, null, null, null, 124);
                    return kotlin.Unit.INSTANCE;
                }
                View view = moreFragment.getView();
                // Menus are rebound only while the fragment still has a view.
                if (view != null) {
                    moreFragment.bindMenus(view);
                }
                MoreFragment.showMessageDialog(moreFragment, moreFragment.localize("Camouflage Applied", "\u099b\u09a6\u09cd\u09ae\u09ac\u09c7\u09b6 \u09aa\u09b0\u09bf\u09ac\u09b0\u09cd\u09a4\u09a8 \u09b8\u09ab\u09b2"), moreFragment.localize("App icon & name have been updated. Depending on your launcher, it may take a few seconds to refresh.", "\u0985\u09cd\u09af\u09be\u09aa\u09c7\u09b0 \u0986\u0987\u0995\u09a8 \u0993 \u09a8\u09be\u09ae \u09aa\u09b0\u09bf\u09ac\u09b0\u09cd\u09a4\u09bf\u09a4 \u09b9\u09df\u09c7\u099b\u09c7\u0964 \u09ab\u09cb\u09a8\u09c7\u09b0 \u09b2\u099e\u09cd\u099a\u09be\u09b0\u09c7 \u09aa\u09c1\u09b0\u09cb\u09aa\u09c1\u09b0\u09bf \u0986\u09aa\u09a1\u09c7\u099f \u09b9\u09a4\u09c7 \u0995\u09df\u09c7\u0995 \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09b8\u09ae\u09df \u09b2\u09be\u0997\u09a4\u09c7 \u09aa\u09be\u09b0\u09c7\u0964"), null, null, null, null, 124);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                EditText editText = (EditText) this.target;
                MoreFragment moreFragment = (MoreFragment) this.host;
                Dialog dialog = (Dialog) this.text;
                final Context ctx = (Context) this.extra;
                Editable rawText = editText.getText();
                String trimmed = StringUtils.trim(rawText.toString()).toString();
                boolean pinned = false;
                // A blank name leaves the dialog open and puts an error on the field; otherwise
                // the dialog closes before pinning is attempted.
                if (!StringUtils.isBlank(trimmed)) {
                    dialog.dismiss();
                    if (ShortcutManagerCompat.isRequestPinShortcutSupported(ctx)) {
                        Intent shortcutIntent = new Intent(ctx, HomeActivity.class);
                        shortcutIntent.setAction("android.intent.action.MAIN");
                        shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        AppCamouflageInfo currentPreset = CamouflagePresets.getCurrentPreset(ctx);
                        IconCompat customIcon = IconCompat.createWithResource(ctx.getResources(), ctx.getPackageName(), currentPreset.iconRes);
                        String shortLabel = StringUtils.isBlank(trimmed) ? "HoneyPair" : trimmed;
                        String longLabel = StringUtils.isBlank(trimmed) ? "HoneyPair" : trimmed;
                        Intent[] intentsToLaunch = new Intent[]{shortcutIntent};
                        if (TextUtils.isEmpty((CharSequence)shortLabel)) {
                            Assert.warn("Shortcut must have a non-empty label");
                            return null;
                        } else {
                            // API 26 and above pin through ShortcutManager; older versions send an
                            // INSTALL_SHORTCUT broadcast instead.
                            if (Build.VERSION.SDK_INT >= 26) {
                                ShortcutManager shortcutManager = ctx.getSystemService(ShortcutManager.class);
                                ShortcutCompat.init();
                                ShortcutInfo.Builder builder = ShortcutCompat.create(ctx).setShortLabel(shortLabel).setIntents(intentsToLaunch);
                                ShortcutCompat.setIcon(builder, customIcon.toIcon(ctx));
                                if (!TextUtils.isEmpty((CharSequence)longLabel)) {
                                    ShortcutCompat.setLongLabel(builder, longLabel);
                                }
                                if (!TextUtils.isEmpty((CharSequence)null)) {
                                    ShortcutCompat.setLongLived(builder);
                                }
                                ShortcutCompat.setDefaults(builder);
                                // On 29 and above the builder call is used; earlier versions get
                                // extras with extraLongLived set to false.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    ShortcutApi29.setLongLived(builder);
                                } else {
                                    PersistableBundle emptyBundle = new PersistableBundle();
                                    emptyBundle.putBoolean("extraLongLived", false);
                                    ShortcutCompat.setExtras(builder, emptyBundle);
                                }
                                if (Build.VERSION.SDK_INT >= 33) {
                                    ShortcutApi33.setExcludedFromSurfaces(builder);
                                }
                                ShortcutInfo pinnedInfo = builder.build();
                                // pinned follows requestPinShortcut's result, so a refusal leads
                                // to the "Not Supported" dialog.
                                pinned = ReceiverCompat.requestPinShortcut(shortcutManager, pinnedInfo);
                            } else if (ShortcutManagerCompat.isRequestPinShortcutSupported(ctx)) {
                                Intent broadcast = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                                Intent firstIntent = intentsToLaunch[0];
                                broadcast.putExtra("android.intent.extra.shortcut.INTENT", firstIntent).putExtra("android.intent.extra.shortcut.NAME", shortLabel.toString());
                                // When a is 2 and b holds a name of the form pkg:type/name, the id
                                // is looked up again by name. For "p:drawable/icon" this gives
                                // pkgPart "p", typePart "drawable" and namePart "icon".
                                if (customIcon.mType == 2 && IconCompatAccess.data(customIcon) != null) {
                                    String resName = (String)IconCompatAccess.data(customIcon);
                                    if (resName.contains(":")) {
                                        String stringPart = resName.split(":", -1)[1];
                                        String typePart = stringPart.split("/", -1)[0];
                                        String namePart = stringPart.split("/", -1)[1];
                                        String pkgPart = resName.split(":", -1)[0];
                                        if ("0_resource_name_obfuscated".equals(namePart)) {
                                            Log.i("IconCompat", "Found obfuscated resource, not trying to update resource id for it");
                                        } else {
                                            String resPkg = customIcon.getResPackage();
                                            Resources res = null;
                                            if ("android".equals(resPkg)) {
                                                res = Resources.getSystem();
                                            } else {
                                                PackageManager pm = ctx.getPackageManager();
                                                try {
                                                    ApplicationInfo ai = pm.getApplicationInfo(resPkg, 8192);
                                                    if (ai != null) {
                                                        res = pm.getResourcesForApplication(ai);
                                                    }
                                                }
                                                catch (PackageManager.NameNotFoundException e) {
                                                    Log.e("IconCompat", "Unable to find pkg=" + resPkg + " for icon", (Throwable)e);
                                                }
                                            }
                                            int expectedId = res.getIdentifier(namePart, typePart, pkgPart);
                                            // e is overwritten only when the looked-up id differs
                                            // from the stored one.
                                            if (customIcon.mInt1 != expectedId) {
                                                Log.i("IconCompat", "Id has changed for " + resPkg + " " + resName);
                                                customIcon.mInt1 = expectedId;
                                            }
                                        }
                                    }
                                }
                                // Only a values 1, 5 and 2 put an icon on the broadcast. Any other
                                // value warns and returns null, so nothing is sent and no dialog
                                // appears.
                                switch (customIcon.mType) {
                                    case 1: {
                                        Bitmap bitmap0 = (Bitmap)IconCompatAccess.data(customIcon);
                                        broadcast.putExtra("android.intent.extra.shortcut.ICON", bitmap0);
                                        break;
                                    }
                                    case 5: {
                                        Bitmap bitmap5 = IconCompatAccess.createLegacyIconFromAdaptiveIcon((Bitmap)IconCompatAccess.data(customIcon), true);
                                        broadcast.putExtra("android.intent.extra.shortcut.ICON", bitmap5);
                                        break;
                                    }
                                    case 2: {
                                        try {
                                            Context remoteCtx = ctx.createPackageContext(customIcon.getResPackage(), 0);
                                            Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(remoteCtx, customIcon.mInt1);
                                            broadcast.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", iconResource);
                                            break;
                                        }
                                        catch (PackageManager.NameNotFoundException e2) {
                                            // A missing package throws here instead of falling
                                            // back to another icon.
                                            throw new IllegalArgumentException("Can't find package " + IconCompatAccess.data(customIcon), (Throwable)e2);
                                        }
                                    }
                                    default: {
                                        Assert.warn("Icon type not supported for intent shortcuts");
                                        return null;
                                    }
                                }
                                ctx.sendBroadcast(broadcast);
                                // On this path pinned is set as soon as the broadcast is sent; the
                                // launcher's response is not observed.
                                pinned = true;
                            }
                        }
                    }
                    if (pinned) {
                        MoreFragment.showMessageDialog(moreFragment, moreFragment.localize("Shortcut Added", "\u09b6\u09b0\u09cd\u099f\u0995\u09be\u099f \u09af\u09cb\u0997 \u09b9\u09df\u09c7\u099b\u09c7"), moreFragment.localize("Custom shortcut '" + trimmed + "' has been requested for your home screen.", "'" + trimmed + "' \u09a8\u09be\u09ae\u09c7\u09b0 \u0995\u09be\u09b8\u09cd\u099f\u09ae \u09b6\u09b0\u09cd\u099f\u0995\u09be\u099f\u099f\u09bf \u0986\u09aa\u09a8\u09be\u09b0 \u09b9\u09cb\u09ae\u09b8\u09cd\u0995\u09cd\u09b0\u09bf\u09a8\u09c7 \u09af\u09cb\u0997 \u0995\u09b0\u09be\u09b0 \u0985\u09a8\u09c1\u09b0\u09cb\u09a7 \u09aa\u09be\u09a0\u09be\u09a8\u09cb \u09b9\u09df\u09c7\u099b\u09c7\u0964"), null, null, null, null, 124);
                    } else {
                        MoreFragment.showMessageDialog(moreFragment, moreFragment.localize("Not Supported", "\u09b8\u09ae\u09b0\u09cd\u09a5\u09bf\u09a4 \u09a8\u09df"), moreFragment.localize("Your phone launcher does not allow pinning shortcuts directly.", "\u0986\u09aa\u09a8\u09be\u09b0 \u09ab\u09cb\u09a8\u09c7\u09b0 \u09b2\u099e\u09cd\u099a\u09be\u09b0 \u09b8\u09cd\u09ac\u09df\u0982\u0995\u09cd\u09b0\u09bf\u09df \u09b6\u09b0\u09cd\u099f\u0995\u09be\u099f \u09aa\u09bf\u09a8 \u0995\u09b0\u09be \u09b8\u09ae\u09b0\u09cd\u09a5\u09a8 \u0995\u09b0\u09c7 \u09a8\u09be\u0964"), null, null, null, null, 124);
                    }
                } else {
                    editText.setError(moreFragment.localize("Enter a shortcut name", "\u098f\u0995\u099f\u09bf \u09a8\u09be\u09ae \u09b2\u09bf\u0996\u09c1\u09a8"));
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ForegroundWorkRunnable runnable = (ForegroundWorkRunnable) this.target;
                UUID id = (UUID) this.host;
                ForegroundInfo notificationInfo = (ForegroundInfo) this.text;
                Context ctxForStart = (Context) this.extra;
                String workSpecId = id.toString();
                WorkSpec spec = runnable.workSpecDao.getWorkSpec(workSpecId);
                // Only an existing, unfinished WorkSpec is moved; a missing or finished one
                // reaches Assert.fail with the message below.
                if (spec != null && !spec.state.isFinished()) {
                    WorkProcessor processor = runnable.processor;
                    // The record leaves workRecords and enters foregroundWork under the same lock,
                    // so it is never seen in both maps.
                    synchronized (processor.lock) {
                        Logger2 logger = Logger2.get();
                        StringBuilder sb = new StringBuilder();
                        sb.append("Moving WorkSpec (");
                        sb.append(workSpecId);
                        sb.append(") to the foreground");
                        logger.log(WorkProcessor.TAG, sb.toString());

                        WorkSpecRecord rec = (WorkSpecRecord) processor.workRecords.remove(workSpecId);
                        if (rec != null) {
                            // The wake lock is created and acquired only when none is held yet, so
                            // repeated moves reuse one lock.
                            if (processor.wakeLock == null) {
                                (processor.wakeLock = WakeLocks.createWakeLock(processor.context, "ProcessorForegroundLck")).acquire();
                            }
                            processor.foregroundWork.put(workSpecId, rec);
                            Context ctx = processor.context;
                            Intent startIntent = SystemForegroundDispatcher.createNotifyIntent(ctx, WorkSpecKt.generationalId(rec.spec), notificationInfo);
                            Context startCtx = processor.context;

                            // API 26 and above start through ForegroundCompat; older versions use
                            // startService.
                            if (Build.VERSION.SDK_INT >= 26) {
                                ForegroundCompat.start(startCtx, startIntent);
                            } else {
                                startCtx.startService(startIntent);
                            }
                        }
                    }
                    // This ACTION_NOTIFY intent is sent even when no record was found in
                    // workRecords. Its generation comes from the DAO's spec, not from rec.spec.
                    WorkGenerationalId notifyId = WorkSpecKt.generationalId(spec);
                    Intent intent = new Intent(ctxForStart, SystemForegroundService.class);
                    intent.setAction("ACTION_NOTIFY");
                    intent.putExtra("KEY_NOTIFICATION_ID", notificationInfo.getNotificationId());
                    intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", notificationInfo.getForegroundServiceType());
                    intent.putExtra("KEY_NOTIFICATION", notificationInfo.getNotification());
                    intent.putExtra("KEY_WORKSPEC_ID", notifyId.getWorkSpecId());
                    intent.putExtra("KEY_GENERATION", notifyId.getGeneration());
                    ctxForStart.startService(intent);
                } else {
                    String warnMsg = "Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.";
                    Assert.fail(warnMsg);
                }
                return null;
            }
        }
    }
}
