/*
 * Handles clicks for several screens through one listener class: the action code chosen at
 * construction selects what a click does and what type target is cast to. Codes 0, 3 and 5 finish
 * an activity, 1 opens network settings, 2 cancels an in-progress app update download, 4 removes a
 * home overlay, and any other code invokes target as a Function0.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.dallerio.honeypair.AlertTonesActivity;
import com.dallerio.honeypair.EarningTasksActivity;
import com.dallerio.honeypair.HomeActivity;
import com.dallerio.honeypair.NotificationInboxActivity;
import com.dallerio.honeypair.UpdateConfig;

import java.io.File;

public final class ActionClickListener
    implements View.OnClickListener
{
  /**
   * Fixed per instance; a target whose type does not match the action's case fails with
   * ClassCastException on click.
   */
  public final int action;
  public final Object target;

  public ActionClickListener(Object obj, int i) {
    this.action = i;
    this.target = obj;
  }

  @Override
  public final void onClick(View view) {
    int i = action;
    switch (i) {
      case 0 :
        AlertTonesActivity alertTonesActivity = (AlertTonesActivity) target;
        int alertTonesDefault = AlertTonesActivity.defaultValue;
        alertTonesActivity.finish();
        return;
      case 1 :
        HomeActivity context = (HomeActivity) ((HomeHost) target).activity;
        // API 29 and up opens the internet connectivity settings panel; older versions open
        // wireless settings instead.
        if (Build.VERSION.SDK_INT >= 29) {
          Intent intent;
          intent = new Intent("android.settings.panel.action.INTERNET_CONNECTIVITY");
          Object result;
          try {
            context.startActivity(intent);
            result = kotlin.Unit.INSTANCE;
          } catch (Throwable t) {
            result = new Failure(t);
          }
          // result is Unit on success or a Failure holding the throwable; a non-null throwable
          // triggers the general-settings fallback, whose own failure is swallowed.
          Throwable e = ResultUtils.exceptionOrNull(result);
          if (e != null) {
            // Fall back to the general settings screen
            try {
              context.startActivity(new Intent("android.settings.SETTINGS"));
            } catch (Throwable ignored) {}
          }
        } else {
          Intent intent;
          intent = new Intent("android.settings.WIRELESS_SETTINGS");
          Object result;
          try {
            context.startActivity(intent);
            result = kotlin.Unit.INSTANCE;
          } catch (Throwable t) {
            result = new Failure(t);
          }
          Throwable e = ResultUtils.exceptionOrNull(result);
          if (e != null) {
            // Fall back to the general settings screen
            try {
              context.startActivity(new Intent("android.settings.SETTINGS"));
            } catch (Throwable ignored) {}
          }
        }
        return;
      case 2 :
        AppUpdater updater = (AppUpdater) target;
        HomeActivity context2 = updater.activity;
        long downloadId = updater.downloadId;
        // Ids at or below zero, such as the -1 set below after a cancel, mean no queued download,
        // so a repeated cancel skips remove.
        if (downloadId > 0L) {
          updater.downloadManager.remove(downloadId);
        }
        UpdateConfig localVersionConfig = updater.pendingConfig;
        if (localVersionConfig != null) {
          // The partial APK is located by the pending config's latest version code; with no
          // pending config nothing is deleted.
          File download = updater.apkFileFor(localVersionConfig.getLatestVersionCode());
          if (download != null) {
            download.delete();
          }
        }
        PrefsHelper.INSTANCE.clearDownload(context2);
        updater.downloadId = -1L;
        if (updater.progressDialog != null) {
          updater.progressDialog.dismiss();
        }
        // Nulling the dialog and its views after dismiss leaves no reference to the closed dialog.
        updater.progressDialog = null;
        updater.progressBar = null;
        updater.progressText = null;
        Toast.makeText(context2, updater.getStrings().getUpdateCancelled(), Toast.LENGTH_SHORT).show();
        return;
      case 3 :
        EarningTasksActivity earningTasksActivity = (EarningTasksActivity) target;
        int earningTasksDefault = EarningTasksActivity.defaultValue;
        earningTasksActivity.finish();
        return;
      case 4 :
        HomeScreenController homeHolder = (HomeScreenController) target;
        homeHolder.removeFirstOverlay();
        return;
      case 5 :
        NotificationInboxActivity notificationRef = (NotificationInboxActivity) target;
        int inboxNone = NotificationInboxActivity.NONE;
        notificationRef.finish();
        return;
      // Any action outside 0 to 5 runs the Function0.
      default :
        Function0 context3 = (Function0) target;
        int partnerAppsZero = PartnerAppsFragment.ZERO_VALUE;
        context3.invoke();
        return;
    }
  }
}
