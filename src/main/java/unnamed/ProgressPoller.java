package unnamed;

import android.app.DownloadManager;

import com.dallerio.honeypair.UpdateConfig;

/**
 * Follows AppUpdater's download every 500 ms: shows its progress, and once it ends checks the file
 * and goes on to the install, or shows why it failed. TaggedRunnable case 5 holds the same poll,
 * but that file can't be built yet (its other cases need missing library classes).
 */
public final class ProgressPoller implements Runnable {
    public final AppUpdater updater;
    public final int kind;

    public ProgressPoller(AppUpdater updater, int kind) {
        this.updater = updater;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (updater.getDownloadId() <= 0L) {
            return;
        }
        UpdateStrings strings = updater.getStrings();
        DownloadState status = updater.queryDownloadStatus(updater.getDownloadId());
        if (status == null) {
            updater.cancelUpdate(strings.getStatusUnavailable());
            return;
        }
        switch (status.status) {
            case DownloadManager.STATUS_SUCCESSFUL: {
                UpdateConfig config = updater.getPendingConfig();
                java.io.File file = config == null ? null : updater.apkFileFor(config.getLatestVersionCode());
                // The saved download is used once: a good file goes on to the install, a bad one is dropped.
                PrefsHelper.clearDownload(updater.getActivity());
                if (file != null && file.exists() && updater.verifyApk(file, config.getLatestVersionCode())) {
                    DiagnosticLogger.info("Updater", "Download completed and verified");
                    updater.setDownloadId(-1L);
                    updater.getProgressDialog().dismiss();
                    updater.ensureInstallPermission(file, updater.getPendingMandatory());
                } else {
                    String error = updater.getVerificationError();
                    updater.cancelUpdate(error != null ? error : strings.getVerificationFailed());
                }
                return;
            }
            case DownloadManager.STATUS_FAILED: {
                int reason = status.reason;
                String message = reason == DownloadManager.ERROR_FILE_ERROR ? strings.getFileError()
                        : reason == DownloadManager.ERROR_UNHANDLED_HTTP_CODE ? strings.getHttpCodeError()
                        : reason == DownloadManager.ERROR_HTTP_DATA_ERROR ? strings.getHttpDataError()
                        : reason == DownloadManager.ERROR_INSUFFICIENT_SPACE ? strings.getInsufficientSpace()
                        : reason == DownloadManager.ERROR_CANNOT_RESUME ? strings.getCannotResume()
                        : String.format(strings.getUnknownErrorFormat(), reason);
                updater.cancelUpdate(message);
                return;
            }
            default: {
                String label = status.status == DownloadManager.STATUS_PENDING ? strings.getPending()
                        : status.status == DownloadManager.STATUS_RUNNING ? strings.getRunning()
                        : status.reason == DownloadManager.PAUSED_WAITING_TO_RETRY ? strings.getWaitingToRetry()
                        : status.reason == DownloadManager.PAUSED_WAITING_FOR_NETWORK ? strings.getWaitingForNetwork()
                        : status.reason == DownloadManager.PAUSED_QUEUED_FOR_WIFI ? strings.getQueuedForWifi()
                        : strings.getPaused();
                updater.updateProgress(label, status.downloaded, status.total);
                updater.getHandler().postDelayed(this, 500L);
            }
        }
    }
}
