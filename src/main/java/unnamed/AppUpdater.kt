/*
 * Runs an in-app self-update from an UpdateConfig. startUpdate first reuses an APK already on disk
 * if it passes verification, then tries to resume a DownloadManager download recorded in
 * preferences, and otherwise starts a new download into the app's external Downloads directory. It
 * shows a progress dialog and posts progressPoller on a main-thread handler. A finished file goes
 * through verifyApk, which checks package name, version code and a shared signing certificate,
 * then ensureInstallPermission and installApk, which opens the system installer through a
 * FileProvider URI. pendingConfig, pendingMandatory, downloadId and the dialog and view references
 * stay on the instance between calls, and a mandatory update makes each dialog built here
 * non-cancelable.
 */
package unnamed

import android.app.AlertDialog
import android.app.DownloadManager
import android.content.ClipData
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.FileProvider

import com.dallerio.honeypair.HomeActivity
import com.dallerio.honeypair.R
import com.dallerio.honeypair.UpdateConfig

import java.io.File
import java.security.MessageDigest
import kotlin.math.roundToInt

/**
 * Holds the update state for one HomeActivity, which also serves as the Context for the system
 * services, preferences, dialogs and the FileProvider.
 */
class AppUpdater(@JvmField val activity: HomeActivity) {
    /**
     * Taken once from the activity; every enqueue and status query in this class goes through this
     * instance.
     */
    @JvmField val downloadManager =
        activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Bound to the main looper, so anything posted here, including progressPoller, runs on the UI
     * thread where the dialogs live.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * The current error dialog. showProgressDialog and showErrorDialog dismiss it first, so a new
     * prompt replaces the old one instead of stacking.
     */
    var promptDialog: AlertDialog? = null
    /**
     * Set by showProgressDialog and cleared by cancelUpdate; progressBar and progressText point
     * into this dialog's layout.
     */
    @JvmField var progressDialog: AlertDialog? = null

    /**
     * updateProgress reaches these views through safe calls, so it does nothing once cancelUpdate
     * has nulled them.
     */
    @JvmField var progressBar: ProgressBar? = null
    @JvmField var progressText: TextView? = null

    /**
     * -1 means no active download. It takes the id from enqueue or from a resumed download, and
     * cancelUpdate resets it.
     */
    @JvmField var downloadId: Long = -1L
    /**
     * Reason for the most recent verifyApk failure, or null after a pass. installApk shows it
     * before falling back to the generic install message.
     */
    var verificationError: String? = null
    /**
     * Read by showErrorDialog to pick the mandatory title, message suffix and buttons, so it must
     * be set before any error can be shown.
     */
    var pendingMandatory = false
    /**
     * A copy of the config being installed. installApk re-verifies against its version code only
     * when this is non-null.
     */
    @JvmField var pendingConfig: UpdateConfig? = null
    /**
     * Records the APK that is waiting on the install permission dialog.
     */
    var pendingInstallFile: File? = null
    var installPermissionRequested = false

    /**
     * Every post of this runnable is preceded by removeCallbacks, so at most one instance is
     * queued on the handler.
     */
    val progressPoller = TaggedRunnable(this, 5)

    /**
     * Tries four paths in order: reject a non-https URL, install a verified cached APK, resume or
     * inspect a matching recorded download, or enqueue a fresh one.
     */
    fun startUpdate(config: UpdateConfig, mandatory: Boolean) {
        // Nothing is shown for an activity that is already finishing.
        if (activity.isFinishing) return

        // Stored before the URL check so that every error dialog from this point on already sees
        // this config and mandatory flag.
        pendingConfig = config.copy()
        pendingMandatory = mandatory

        val updateUrl = config.updateUrl.trim()

        if (!updateUrl.startsWith("https://", ignoreCase = true)) {
            showErrorDialog(strings.insecureUrlMessage)
            return
        }

        // apkFileFor has already shown its own storage error when it returns null.
        val apkFile = apkFileFor(config.latestVersionCode) ?: return

        // Removes APKs left over from other versions, keeping only the file name for the version
        // being installed.
        deleteStaleApkFiles(
            keepFile = apkFile
        )

        // A file that passes verification skips the download entirely.
        if (apkFile.exists() && verifyApk(apkFile, config.latestVersionCode)) {
            DiagnosticLogger.info(
                "Updater",
                "Using cached APK: ${apkFile.absolutePath}"
            )

            ensureInstallPermission(
                apkFile = apkFile,
                mandatory = mandatory
            )

            return
        }

        // The file exists but failed verification, so it is removed to free the path for a fresh
        // download.
        if (apkFile.exists()) {
            DiagnosticLogger.report(
                "Updater",
                "Deleting invalid cached APK"
            )

            apkFile.delete()
        }

        val prefs = PrefsHelper.getPrefs(activity)

        // ====================================================
        // Resume or inspect existing download
        // ====================================================

        val existingDownloadId =
            prefs.getLong(
                "update_download_id",
                -1L
            )

        val existingVersion =
            prefs.getLong(
                "update_download_version",
                -1L
            )

        val existingUrl =
            prefs.getString(
                "update_download_url",
                ""
            ).orEmpty()

        // A download is resumed only when the id, version and trimmed URL all match the values
        // written at enqueue time. A stored version 42 against a config for 43 skips this block
        // and starts a new download.
        if (
            existingDownloadId > 0L &&
            existingVersion == config.latestVersionCode &&
            existingUrl == updateUrl
        ) {
            val status = queryDownloadStatus(existingDownloadId)

            // A null status means the query failed or the id is unknown. It takes the else branch
            // and falls through to a new download.
            when (status?.status) {
                // The download is still in progress, so this adopts its id, shows the dialog and
                // restarts polling without enqueuing a duplicate.
                DownloadManager.STATUS_PENDING,
                DownloadManager.STATUS_RUNNING,
                DownloadManager.STATUS_PAUSED -> {
                    downloadId = existingDownloadId

                    showProgressDialog(
                        config = config,
                        mandatory = mandatory
                    )

                    // showProgressDialog already removed the poller, and removing it again keeps a
                    // single queued instance before the post.
                    handler.removeCallbacks(progressPoller)
                    handler.post(progressPoller)

                    return
                }

                // The recorded download is cleared either way. A finished file that fails
                // verification is deleted, and a new download follows.
                DownloadManager.STATUS_SUCCESSFUL -> {
                    PrefsHelper.clearDownload(activity)

                    if (
                        apkFile.exists() &&
                        verifyApk(
                            apkFile,
                            config.latestVersionCode
                        )
                    ) {
                        ensureInstallPermission(
                            apkFile = apkFile,
                            mandatory = mandatory
                        )

                        return
                    }

                    apkFile.delete()
                }

                // A failed download is forgotten and its partial file deleted, so the code below
                // starts over.
                DownloadManager.STATUS_FAILED -> {
                    PrefsHelper.clearDownload(activity)
                    apkFile.delete()
                }

                else -> Unit
            }
        }

        try {
            // Clears the target path so the new download can write to the same file name.
            if (apkFile.exists()) {
                apkFile.delete()
            }

            // The destination uses the same directory type and file name as apkFileFor, so the
            // finished file lands exactly where startUpdate and verifyApk look for it.
            val request =
                DownloadManager.Request(
                    Uri.parse(config.updateUrl.trim())
                )
                    .setTitle(
                        "HoneyPair ${
                            versionLabel(config)
                        }"
                    )
                    .setDescription(
                        strings.downloadDescription
                    )
                    .setMimeType(
                        "application/vnd.android.package-archive"
                    )
                    .setAllowedOverMetered(true)
                    .setAllowedOverRoaming(true)
                    .setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_VISIBLE
                    )
                    .setDestinationInExternalFilesDir(
                        activity,
                        Environment.DIRECTORY_DOWNLOADS,
                        apkFile.name
                    )

            downloadId = downloadManager.enqueue(request)

            // Remember the download so it can be resumed later
            PrefsHelper.getPrefs(activity).edit()
                .putLong("update_download_id", downloadId)
                .putLong("update_download_version", config.latestVersionCode)
                .putString("update_download_url", config.updateUrl.trim())
                .apply()

            DiagnosticLogger.info(
                "Updater",
                "Download started: $downloadId"
            )

            showProgressDialog(
                config = config,
                mandatory = mandatory
            )

            handler.removeCallbacks(progressPoller)
            handler.post(progressPoller)

        } catch (e: Throwable) {
            // Any failure here, such as a malformed URI or a rejected enqueue, ends in the generic
            // download-failed dialog.
            DiagnosticLogger.error(
                "Updater",
                "Could not start download",
                e
            )

            showErrorDialog(strings.downloadFailedMessage)
        }
    }

    /**
     * Builds the progress dialog in code: a hint, a horizontal bar and a percentage label, with a
     * cancel button only for optional updates.
     */
    fun showProgressDialog(
        config: UpdateConfig,
        mandatory: Boolean
    ) {
        // The strings getter looks up the language on each access, so one snapshot keeps the whole
        // dialog in one language.
        val strings = strings

        // ====================================================
        // Cleanup existing prompts
        // ====================================================

        handler.removeCallbacks(progressPoller)

        // The previous progress dialog is dismissed here, and the field is overwritten further
        // down.
        progressDialog?.dismiss()

        promptDialog?.dismiss()
        promptDialog = null

        // Used by the dp extension so padding and bar height scale with screen density.
        val density =
            activity.resources.displayMetrics.density

        val container =
            LinearLayout(activity).apply {
                orientation =
                    LinearLayout.VERTICAL

                setPadding(
                    24.dp(density),
                    8.dp(density),
                    24.dp(density),
                    8.dp(density)
                )
            }

        val hint =
            TextView(activity).apply {
                text =
                    strings.progressHint

                textSize =
                    14f

                setTextColor(
                    Color.parseColor(
                        "#7A6B6E"
                    )
                )

                typeface =
                    FontLoader.load(
                        activity,
                        R.font.poppins
                    )

                setPadding(
                    0,
                    4.dp(density),
                    0,
                    14.dp(density)
                )
            }

        val progressBar =
            ProgressBar(
                activity,
                null,
                android.R.attr
                    .progressBarStyleHorizontal
            ).apply {
                // The bar stays indeterminate until updateProgress receives a positive total.
                isIndeterminate = true

                indeterminateTintList =
                    ColorStateList
                        .valueOf(
                            Color.parseColor(
                                "#D67472"
                            )
                        )

                progressTintList =
                    ColorStateList
                        .valueOf(
                            Color.parseColor(
                                "#D67472"
                            )
                        )

                // The max of 100 matches the percentage that updateProgress computes.
                max =
                    100

                layoutParams =
                    LinearLayout
                        .LayoutParams(
                            ViewGroup
                                .LayoutParams
                                .MATCH_PARENT,
                            10.dp(density)
                        )
            }

        val progressText =
            TextView(activity).apply {
                text =
                    "0%"

                textSize =
                    13f

                setTextColor(
                    Color.parseColor(
                        "#D67472"
                    )
                )

                typeface =
                    FontLoader.load(
                        activity,
                        R.font.poppins_semibold
                    )

                gravity =
                    Gravity.END

                setPadding(
                    0,
                    10.dp(density),
                    0,
                    0
                )
            }

        container.addView(hint)
        container.addView(progressBar)
        container.addView(progressText)

        // Kept so updateProgress can change these views without looking them up in the dialog.
        this.progressBar = progressBar
        this.progressText = progressText

        val dialogBuilder =
            AlertDialog.Builder(activity)
                .setTitle(
                    String.format(
                        strings
                            .progressTitleFormat,
                        versionLabel(config)
                    )
                )
                .setMessage(
                    strings.progressMessage
                )
                .setView(container)

        // A mandatory update gets no negative button, so it cannot be dismissed from here.
        if (!mandatory) {
            dialogBuilder.setNegativeButton(
                strings.cancelLabel,
                null
            )
        }

        progressDialog =
            dialogBuilder.create().apply {
                // Back press and outside taps close the dialog only for optional updates.
                setCancelable(!mandatory)

                setCanceledOnTouchOutside(
                    !mandatory
                )

                // Buttons exist only once the dialog is shown, so styling happens in the show
                // listener.
                setOnShowListener {

                    val negative =
                        getButton(
                            DialogInterface
                                .BUTTON_NEGATIVE
                        )

                    // The safe call skips styling when no negative button was added, which is the
                    // mandatory case.
                    negative?.apply {
                        textSize =
                            15f

                        typeface =
                            FontLoader.load(
                                activity,
                                R.font.poppins_semibold
                            )

                        setTextColor(
                            if (mandatory)
                                Color.TRANSPARENT
                            else
                                Color.parseColor(
                                    "#39753E"
                                )
                        )

                        isEnabled =
                            !mandatory
                    }
                }

                show()
            }
    }

    /**
     * Switches between percentage and byte-count modes. For example, 3,145,728 of 10,485,760 bytes
     * gives 30.0, which rounds to 30 and shows "30%  ·  3.0 MB / 10.0 MB".
     */
    fun updateProgress(
        status: String,
        bytesSoFar: Long,
        totalBytes: Long
    ) {
        if (totalBytes > 0L) {
            // Clamping keeps the bar in 0..100 even if the reported bytes exceed the total.
            val progress =
                (
                        (bytesSoFar.toDouble() / totalBytes.toDouble()) * 100.0
                        ).roundToInt()
                    .coerceIn(
                        0,
                        100
                    )

            progressBar?.apply {
                isIndeterminate = false

                this.progress =
                    progress
            }

            progressText?.text =
                "$progress%  ·  " +
                        "${formatBytes(bytesSoFar)} / ${formatBytes(totalBytes)}"
        } else {
            // With an unknown or zero total, only the downloaded size is shown and the bar spins.
            progressBar?.isIndeterminate =
                true

            progressText?.text =
                formatBytes(bytesSoFar)
        }

        // android.R.id.message is the AlertDialog's own message view. The caller's status is
        // placed under the fixed progress message.
        val message =
            progressDialog
                ?.findViewById<TextView>(
                    android.R.id.message
                )

        message?.text =
            "${strings.progressMessage}\n\n$status"
    }

    /**
     * Reads one DownloadManager row into a DownloadState made of status, reason, bytes so far and
     * total bytes. It returns null when the id has no row or anything throws.
     */
    fun queryDownloadStatus(
        id: Long
    ): DownloadState? {
        return try {
            val query =
                DownloadManager.Query()
                    .setFilterById(id)

            // use closes the cursor on every exit path, including the early return below.
            downloadManager.query(query).use { cursor ->
                if (!cursor.moveToFirst()) {
                    // This return leaves queryDownloadStatus itself, not just the lambda.
                    return null
                }

                DownloadState(
                    cursor.getInt(
                        cursor.getColumnIndexOrThrow(
                            DownloadManager.COLUMN_STATUS
                        )
                    ),
                    cursor.getInt(
                        cursor.getColumnIndexOrThrow(
                            DownloadManager.COLUMN_REASON
                        )
                    ),
                    cursor.getLong(
                        cursor.getColumnIndexOrThrow(
                            DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR
                        )
                    ),
                    cursor.getLong(
                        cursor.getColumnIndexOrThrow(
                            DownloadManager.COLUMN_TOTAL_SIZE_BYTES
                        )
                    )
                )
            }
        } catch (_: Throwable) {
            // A missing column or a failed query counts the same as an unknown download.
            null
        }
    }

    /**
     * From Android O the user must let this app install packages. Below O, and when the permission
     * is already granted, it installs directly.
     */
    fun ensureInstallPermission(
        apkFile: File,
        mandatory: Boolean
    ) {
        if (
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            !activity.packageManager.canRequestPackageInstalls()
        ) {
            // The file and flag are kept for whatever runs after the user answers the dialog.
            pendingInstallFile = apkFile
            pendingMandatory = mandatory

            val strings = strings

            // The Allow button is always present. The Later button is added only for optional
            // updates, and each button gets a PermissionClickListener with its own code.
            val dialogBuilder =
                AlertDialog.Builder(activity)
                    .setTitle(strings.installPermissionTitle)
                    .setMessage(strings.installPermissionMessage)
                    .setPositiveButton(
                        AppUtils.chooserStringsFor(
                            PrefsHelper.getLanguage(activity)
                        ).allowLabel,
                        PermissionClickListener(0, this, strings)
                    )

            if (!mandatory) {
                dialogBuilder.setNegativeButton(
                    AppUtils.chooserStringsFor(
                        PrefsHelper.getLanguage(activity)
                    ).laterLabel,
                    PermissionClickListener(1, this, strings)
                )
            }

            dialogBuilder.create().apply {
                setCancelable(!mandatory)
                setCanceledOnTouchOutside(!mandatory)
                show()
            }

            return
        }

        // Reached on pre-O devices or when install permission is already granted.
        installApk(apkFile)
    }

    /**
     * Checks the file again before handing it to the installer, because it can change on disk
     * after the earlier check.
     */
    fun installApk(
        apkFile: File
    ) {
        // A missing file shows the last verification reason if one is set, otherwise the generic
        // install failure.
        if (!apkFile.exists()) {
            showErrorDialog(verificationError ?: strings.installFailedMessage)

            return
        }

        val config =
            pendingConfig

        // This check runs only when startUpdate has stored a config.
        if (
            config != null &&
            !verifyApk(
                apkFile,
                config.latestVersionCode
            )
        ) {
            showErrorDialog(verificationError ?: strings.installFailedMessage)

            return
        }

        try {
            // The authority is built from the package name. getUriForFile throws if no provider
            // with that authority covers the file, which lands in the catch below.
            val uri =
                FileProvider.getUriForFile(
                    activity,
                    "${activity.packageName}.fileprovider",
                    apkFile
                )

            val intent =
                Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(
                        uri,
                        "application/vnd.android.package-archive"
                    )

                    // ClipData together with FLAG_GRANT_READ_URI_PERMISSION gives the installer
                    // read access to the content URI.
                    clipData =
                        ClipData.newRawUri(
                            "HoneyPair update",
                            uri
                        )

                    addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }

            // No app can handle the intent, so it throws to reuse the catch block's logging and
            // error dialog.
            if (
                intent.resolveActivity(activity.packageManager)
                        == null
            ) {
                throw IllegalStateException("No package installer is available.")
            }

            DiagnosticLogger.info(
                "Updater",
                "Opening Android package installer"
            )

            activity.startActivity(intent)

        } catch (e: Throwable) {
            DiagnosticLogger.error(
                "Updater",
                "Could not open package installer",
                e
            )

            showErrorDialog(strings.installFailedMessage)
        }
    }

    /**
     * Stops polling, deletes the file for the pending version, forgets the recorded download and
     * drops the dialog and view references, then shows the reason. The next startUpdate therefore
     * always enqueues a new download.
     */
    fun cancelUpdate(reason: String) {
        handler.removeCallbacks(progressPoller)

        // If storage is unavailable, apkFileFor shows its own dialog, which the showErrorDialog
        // call below dismisses and replaces.
        pendingConfig?.let { config ->
            apkFileFor(config.latestVersionCode)
                ?.delete()
        }

        PrefsHelper.clearDownload(activity)

        downloadId = -1L

        progressDialog?.dismiss()
        progressDialog = null

        progressBar = null
        progressText = null

        showErrorDialog(reason)
    }

    /**
     * Shows the one error dialog at a time. Its title, buttons and cancelability follow
     * pendingMandatory, and a copy of pendingConfig goes to the show listener.
     */
    fun showErrorDialog(message: String) {
        // Showing a dialog on a finishing or destroyed activity would fail, so the error is
        // dropped.
        if (
            activity.isFinishing ||
            activity.isDestroyed
        ) {
            return
        }

        promptDialog?.dismiss()

        // A copy, so the listener keeps the config as it was when the dialog opened.
        val retryConfig =
            pendingConfig?.copy()

        val mandatory =
            pendingMandatory

        val strings =
            strings

        // For mandatory updates, EnumUtils.join combines the message with strings.detailsSuffix
        // and a blank-line separator.
        val finalMessage =
            if (mandatory) {
                EnumUtils.join(
                    message,
                    "\n\n",
                    strings
                        .detailsSuffix
                )
            } else {
                message
            }

        val dialogBuilder =
            AlertDialog.Builder(activity)
                .setTitle(
                    if (mandatory)
                        strings
                            .mandatoryTitle
                    else
                        strings
                            .errorTitle
                )
                .setMessage(finalMessage)

        // Mandatory errors get a Close button with PermissionClickListener code 2. Optional errors
        // get Dismiss and OK, whose null listeners only close the dialog.
        if (mandatory) {
            dialogBuilder
                .setNegativeButton(
                    strings.closeLabel,
                    PermissionClickListener(2, this, strings)
                )
                .setPositiveButton(
                    strings.okLabel,
                    null
                )
        } else {
            dialogBuilder
                .setNegativeButton(
                    AppUtils.chooserStringsFor(
                        PrefsHelper.getLanguage(activity)
                    ).dismissLabel,
                    null
                )
                .setPositiveButton(
                    strings.okLabel,
                    null
                )
        }

        promptDialog =
            dialogBuilder.create().apply {
                setCancelable(!mandatory)

                setCanceledOnTouchOutside(
                    !mandatory
                )

                // The listener receives this updater, the dialog itself, the retry config and the
                // mandatory flag.
                setOnShowListener(
                    ErrorDialogShowListener(
                        this@AppUpdater,
                        this,
                        retryConfig,
                        mandatory
                    )
                )

                show()
            }
    }

    /**
     * Runs four checks in order and stops at the first failure, setting verificationError: a
     * readable archive, the same package name, the exact version code, and a shared signing
     * certificate. For example, an archive with version 41 checked against 42 fails with
     * versionMismatchFormat filled with 41 and 42.
     */
    fun verifyApk(file: File, expectedVersionCode: Long): Boolean {
        // Cleared first so a message from an earlier run cannot outlive this check.
        verificationError = null

        val manager = activity.packageManager
        // From Android P these flags fill signingInfo, and on older versions they fill signatures,
        // matching the two branches of signatureHashes.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PackageManager.GET_SIGNING_CERTIFICATES
        } else {
            @Suppress("DEPRECATION")
            PackageManager.GET_SIGNATURES
        }

        // Android T and later use the PackageInfoFlags overload, and older versions use the
        // deprecated int one.
        val archiveInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            manager.getPackageArchiveInfo(
                file.absolutePath,
                PackageManager.PackageInfoFlags.of(flags.toLong())
            )
        } else {
            @Suppress("DEPRECATION")
            manager.getPackageArchiveInfo(file.absolutePath, flags)
        }

        // Null means the file could not be parsed as a package, for example after a truncated
        // download.
        if (archiveInfo == null) {
            verificationError = strings.invalidApkMessage
            return false
        }

        if (archiveInfo.packageName != activity.packageName) {
            DiagnosticLogger.report("Updater", "APK package mismatch: ${archiveInfo.packageName}")
            verificationError = String.format(strings.packageMismatchFormat, archiveInfo.packageName, activity.packageName)
            return false
        }

        // longVersionCode on P and later also includes the major version bits, so the comparison
        // is against the full long value.
        val archiveVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            archiveInfo.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            archiveInfo.versionCode.toLong()
        }

        if (archiveVersion != expectedVersionCode) {
            DiagnosticLogger.report("Updater", "APK version mismatch: $archiveVersion != $expectedVersionCode")
            verificationError = String.format(strings.versionMismatchFormat, archiveVersion, expectedVersionCode)
            return false
        }

        // runCatching turns a lookup failure such as NameNotFoundException into null.
        val installedInfo = runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                manager.getPackageInfo(activity.packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
            } else {
                @Suppress("DEPRECATION")
                manager.getPackageInfo(activity.packageName, flags)
            }
        }.getOrNull()

        if (installedInfo == null) {
            verificationError = strings.installedInfoMissingMessage
            return false
        }

        // The archive must share at least one signing certificate with the installed app
        val installedHashes = signatureHashes(installedInfo)
        val archiveHashes = signatureHashes(archiveInfo)
        if (installedHashes.isEmpty() || archiveHashes.isEmpty() || installedHashes.intersect(archiveHashes).isEmpty()) {
            DiagnosticLogger.report("Updater", "APK signing certificate mismatch")
            verificationError = strings.signatureMismatchMessage
            return false
        }

        verificationError = null
        return true
    }

    /**
     * Returns the per-version APK path in the app-specific external Downloads directory. It
     * returns null, after showing an error dialog, when that storage is missing or the directory
     * cannot be created.
     */
    fun apkFileFor(versionCode: Long): File? {
        val directory = activity.getExternalFilesDir(
            Environment.DIRECTORY_DOWNLOADS
        )

        // getExternalFilesDir returns null when shared storage is not available.
        if (directory == null) {
            showErrorDialog(strings.storageUnavailableMessage)
            return null
        }

        if (!directory.exists()) {
            val created = directory.mkdirs()

            if (!created) {
                showErrorDialog(strings.storageCreateFailedMessage)
                return null
            }
        }

        // The name must keep the "honeypair-update-" prefix, because deleteStaleApkFiles selects
        // files by it.
        return File(
            directory,
            HashUtils.formatPlural(versionCode, "honeypair-update-", ".apk")
        )
    }

    /**
     * Computed from the saved language on every read, so a language change applies to the next
     * dialog.
     */
    val strings: UpdateStrings
        get() = AppUtils.updateStringsFor(PrefsHelper.getLanguage(activity))

    /**
     * Deletes every regular file in keepFile's directory whose name starts with the update prefix,
     * except keepFile itself. Failed deletes are ignored.
     */
    private fun deleteStaleApkFiles(
        keepFile: File
    ) {
        val directory =
            keepFile.parentFile
                ?: return

        // listFiles returns null on an I/O error, and in that case nothing is deleted.
        directory
            .listFiles()
            ?.filter { file ->
                file.isFile &&
                        file.name.startsWith(
                            "honeypair-update-"
                        ) &&
                        file.absolutePath != keepFile.absolutePath
            }
            ?.forEach { file ->
                file.delete()
            }
    }

    companion object {
        /**
         * Uses the trimmed version name, so "  2.3 " becomes "2.3". A blank name falls back to
         * HashUtils.formatPlural with the code and a "v" prefix.
         */
        @JvmStatic
        fun versionLabel(config: UpdateConfig): String {
            val name = config.latestVersionName.trim()
            return name.ifBlank { HashUtils.formatPlural(config.latestVersionCode, "v", "") }
        }

        /**
         * Divides by 1024 until the value is below 1024 or the unit reaches GB. For example, 512
         * gives "512 B", 1536 gives "1.5 KB", a negative input gives "0 B" and 5 TiB gives "5120.0
         * GB".
         */
        @JvmStatic
        fun formatBytes(bytes: Long): String {
            if (bytes < 0L) {
                return "0 B"
            }

            val units = arrayOf(
                "B",
                "KB",
                "MB",
                "GB"
            )

            var value = bytes.toDouble()
            var unitIndex = 0

            while (
                value >= 1024.0 &&
                unitIndex < units.lastIndex
            ) {
                value /= 1024.0
                unitIndex++
            }

            // Whole bytes print without decimals. Larger units use one decimal in the default
            // locale, so some locales show a comma.
            return if (unitIndex == 0) {
                "${value.toLong()} ${units[unitIndex]}"
            } else {
                String.format("%.1f %s", value, units[unitIndex])
            }
        }

        /**
         * Rounds dp to the nearest pixel. For example, 24 at density 2.625 gives 63.
         */
        @JvmStatic
        fun Int.dp(
            density: Float
        ): Int {
            return (this * density).roundToInt()
        }

        /**
         * Maps each signing certificate to a 64-character lowercase hex SHA-256 string and returns
         * the set, or an empty set when no signing data is present.
         */
        @JvmStatic
        fun signatureHashes(info: PackageInfo): Set<String> {
            val signatures: Array<Signature> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val signingInfo = info.signingInfo ?: return emptySet()
                // With several signers, all current signers are used. With a single signer, the
                // certificate history is used, which also includes rotated past certificates that
                // can match the installed app.
                if (signingInfo.hasMultipleSigners()) {
                    signingInfo.apkContentsSigners
                } else {
                    signingInfo.signingCertificateHistory
                }
            } else {
                @Suppress("DEPRECATION")
                info.signatures ?: return emptySet()
            }

            return signatures
                .map { signature ->
                    MessageDigest.getInstance("SHA-256")
                        .digest(signature.toByteArray())
                        .joinToString("") { byte -> "%02x".format(byte) }
                }
                .toSet()
        }
    }
}
