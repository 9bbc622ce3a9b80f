/*
 * Gathers app-wide helpers as static members of an abstract class whose one instance method starts
 * a Firebase sign-in, choosing a reCAPTCHA-verified Task chain or a plain token chain. The
 * companion holds English and Bangla text tables, and every language choice goes through
 * normalizeLanguage, so only a trimmed, case-insensitive "bn" selects Bangla and anything else
 * falls back to English. Beside them sit helpers for URL filtering, update gating, server-message
 * localization, byte and BigInteger encoding, and a CMAC factory. The coroutine helpers build on
 * ResumableContinuation and EventDispatcher, and the main thread and main Handler are cached in
 * static fields that are filled lazily on first use.
 */
package unnamed

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import com.dallerio.honeypair.R
import com.dallerio.honeypair.RemoteAppConfig
import com.dallerio.honeypair.UpdateConfig
import java.io.Serializable
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.Provider
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import javax.crypto.Mac
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope

/**
 * signInWithRecaptcha is the only logic that needs an instance, and it depends on the subclass's
 * fetchToken. Every other member lives in the companion and is called without an instance.
 */
abstract class AppUtils : CmacPrimitive {

    /**
     * Supplies the Task that the non-reCAPTCHA path starts from. signInWithRecaptcha always passes
     * null, and the Task's outcome goes to a TaskContinuation rather than straight back to the
     * caller.
     */
    abstract fun fetchToken(token: String?): Task<Any?>

    /**
     * Builds and returns a chained Task without waiting on it. If auth exposes a helper whose
     * config is an active RecaptchaSettings, the chain verifies email and action first, then runs
     * the shared fallback step, then a TaskContinuation that also receives the holder. Otherwise
     * it starts from fetchToken(null) and ends in a TaskContinuation set up through its fields.
     * Each continueWithTask stage runs when the previous Task finishes, whether it succeeded or
     * failed, so failures are handled inside those continuations.
     */
    fun signInWithRecaptcha(
        auth: FirebaseAuth,
        email: String?,
        action: RecaptchaAction?
    ): Task<*> {
        // Created once, before the branch, so both chains refer to the same step object. owner is
        // assigned this instance before the step is attached to any Task.
        val fetchWithoutTokenFallback = TaskStep(13, false).apply { owner = this@AppUtils }
        // A missing helper, a null config and an inactive config all leave configHolder null. A
        // null configHolder sends the call down the fetchToken branch.
        val configHolder =
            auth.getRecaptchaHelper()
                ?.takeIf { holder ->
                    synchronized(holder.lock) {
                        // The config is read and tested while holding holder.lock. A non-null
                        // config of any other class makes this cast throw ClassCastException
                        // instead of falling back.
                        val settings = holder.recaptchaConfig as RecaptchaSettings?
                        settings != null && settings.isActive()
                    }
                }
        return if (configHolder != null) {
            // verify receives the email, the literal false and the action. The shared fallback
            // step runs on its result before the TaskContinuation built with the holder sees it.
            configHolder
                .verify(email, false, action)
                .continueWithTask(fetchWithoutTokenFallback)
                .continueWithTask(
                    TaskContinuation(email, configHolder, action, fetchWithoutTokenFallback, 26, false)
                )
        } else {
            // With no active config, the chain starts from the subclass's token fetch and passes
            // null as the token argument.
            fetchToken(null).continueWithTask(
                TaskContinuation(25, false).apply {
                    this.action = action
                    this.auth = auth
                    this.email = email
                    fallback = fetchWithoutTokenFallback
                }
            )
        }
    }

    companion object {

        @Volatile
        @JvmField
        var checkState: String = "not checked"

        /**
         * Filled lazily by isMainThread. Every write stores the same main-Looper thread, so a
         * second write from a racing thread changes nothing.
         */
        @JvmField
        var mainThread: Thread? = null

        @Volatile
        @JvmField
        var mainHandler: Handler? = null

        @Volatile
        @JvmField
        var cachedFlag: Boolean? = null

        /**
         * Positional English table for the support or sponsor page. Argument order must match
         * AdStrings' constructor and stay aligned with supportStringsBn. The %d entries take an
         * integer number of seconds, e.g. "Please wait %ds" formatted with 5 gives "Please wait
         * 5s".
         */
        @JvmField
        val supportStrings =
            AdStrings(
                "SUPPORT",
                "The page closes automatically after %d seconds.",
                "Opens in your browser. No countdown is required.",
                "The sponsor link could not be opened.",
                "Exit",
                "Leave sponsor page?",
                "Please wait for the countdown to finish to continue. If you exit now, the support popup will appear again.",
                "Wait",
                "Thanks for supporting HoneyPair",
                "Please wait %ds",
                "Finishing..."
            )

        /**
         * Bangla counterpart returned by supportStringsFor. It has the same eleven entries in the
         * same order, and its placeholders are %d as in the English table, so callers pass the
         * same format arguments for either language.
         */
        @JvmField
        val supportStringsBn =
            AdStrings(
                "\u09b8\u09be\u09aa\u09cb\u09b0\u09cd\u099f",
                "%d \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09aa\u09b0\u09c7 \u09aa\u09c7\u099c\u099f\u09bf \u09a8\u09bf\u099c\u09c7 \u09ac\u09a8\u09cd\u09a7 \u09b9\u09ac\u09c7\u0964",
                "\u0986\u09aa\u09a8\u09be\u09b0 \u09ac\u09cd\u09b0\u09be\u0989\u099c\u09be\u09b0\u09c7 \u0996\u09c1\u09b2\u09ac\u09c7\u0964 \u0995\u09cb\u09a8\u09cb \u0995\u09be\u0989\u09a8\u09cd\u099f\u09a1\u09be\u0989\u09a8 \u09b2\u09be\u0997\u09ac\u09c7 \u09a8\u09be\u0964",
                "\u09b8\u09cd\u09aa\u09a8\u09b8\u09b0 \u09b2\u09bf\u0982\u0995 \u0996\u09cb\u09b2\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964",
                "\u09ac\u09c7\u09b0 \u09b9\u09a8",
                "\u09b8\u09cd\u09aa\u09a8\u09b8\u09b0 \u09aa\u09c7\u099c \u099b\u09be\u09dc\u09ac\u09c7\u09a8?",
                "\u099a\u09be\u09b2\u09bf\u09df\u09c7 \u09af\u09c7\u09a4\u09c7 \u0995\u09be\u0989\u09a8\u09cd\u099f\u09a1\u09be\u0989\u09a8 \u09b6\u09c7\u09b7 \u09b9\u0993\u09df\u09be \u09aa\u09b0\u09cd\u09af\u09a8\u09cd\u09a4 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a8\u0964 \u098f\u0996\u09a8 \u09ac\u09c7\u09b0 \u09b9\u09b2\u09c7 \u09b8\u09be\u09aa\u09cb\u09b0\u09cd\u099f \u09aa\u09aa\u0986\u09aa \u0986\u09ac\u09be\u09b0 \u09a6\u09c7\u0996\u09be\u09ac\u09c7\u0964",
                "\u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a8",
                "HoneyPair \u09b8\u09be\u09aa\u09cb\u09b0\u09cd\u099f \u0995\u09b0\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u09a7\u09a8\u09cd\u09af\u09ac\u09be\u09a6",
                "\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 %d \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a8",
                "\u09b6\u09c7\u09b7 \u09b9\u099a\u09cd\u099b\u09c7..."
            )

        /**
         * English table for the update flow, filled by position like the others and kept in the
         * same order as updateStringsBn. The %s entries take preformatted text such as a version
         * name, package name, version code or error code. The two-value messages take their
         * arguments in found-then-expected order, e.g. the versionCode message takes the
         * downloaded code first and the configured code second.
         */
        @JvmField
        val updateStrings =
            UpdateStrings(
                "Update available",
                "A newer version of HoneyPair is available.",
                "Version: %s",
                "This update is required to continue.",
                "Update now",
                "Quit",
                "Later",
                "Maintenance",
                "HoneyPair is temporarily under maintenance.",
                "Close app",
                "OK",
                "Download from website",
                "The update URL must be a direct HTTPS APK link.",
                "The downloaded update file is no longer available.",
                "Installation permission is still disabled. Allow HoneyPair to install updates, then retry.",
                "The update download could not be started.",
                "Preparing download...",
                "Downloading %s",
                "Keep HoneyPair open or leave it in the background. The download will continue.",
                "Cancel download",
                "Waiting to start...",
                "Downloading update...",
                "Waiting to retry...",
                "Waiting for network...",
                "Waiting for Wi-Fi...",
                "Download paused...",
                "Update download cancelled.",
                "There is not enough storage space for the update.",
                "The update download could not be resumed.",
                "The update server returned invalid data.",
                "The update server rejected the download.",
                "Android could not save the update file.",
                "The update download failed. Error code: %s",
                "Allow HoneyPair updates",
                "Android needs permission to install this downloaded HoneyPair APK. Enable Allow from this source, then return to HoneyPair.",
                "The install-permission settings could not be opened.",
                "The downloaded update is missing or invalid.",
                "The downloaded file is not a readable Android APK. Check that the URL points directly to the APK file.",
                "This APK belongs to %s, but HoneyPair requires %s.",
                "The downloaded APK has versionCode %s, but the admin configuration expects versionCode %s. Upload the correctly built APK or publish the matching version code.",
                "HoneyPair could not verify the currently installed application.",
                "The update APK is not signed with the same certificate as the installed HoneyPair app. Rebuild it with the original release keystore.",
                "Android storage is not currently available.",
                "HoneyPair could not create its update folder.",
                "Update required",
                "Update problem",
                "Retry"
            )

        /**
         * Bangla update table returned by updateStringsFor. Each entry sits at the same position
         * as its English counterpart and keeps the same %s placeholders, so formatting code does
         * not branch on language.
         */
        @JvmField
        val updateStringsBn =
            UpdateStrings(
                "\u0986\u09aa\u09a1\u09c7\u099f \u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7",
                "HoneyPair-\u098f\u09b0 \u09a8\u09a4\u09c1\u09a8 \u09ad\u09be\u09b0\u09cd\u09b8\u09a8 \u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7\u0964",
                "\u09ad\u09be\u09b0\u09cd\u09b8\u09a8: %s",
                "\u099a\u09be\u09b2\u09bf\u09df\u09c7 \u09af\u09c7\u09a4\u09c7 \u098f\u0987 \u0986\u09aa\u09a1\u09c7\u099f\u099f\u09bf \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8\u0964",
                "\u098f\u0996\u09a8 \u0986\u09aa\u09a1\u09c7\u099f \u0995\u09b0\u09c1\u09a8",
                "\u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09c1\u09a8",
                "\u09aa\u09b0\u09c7",
                "\u09ae\u09c7\u0987\u09a8\u099f\u09c7\u09a8\u09cd\u09af\u09be\u09a8\u09cd\u09b8",
                "HoneyPair \u09b8\u09be\u09ae\u09df\u09bf\u0995\u09ad\u09be\u09ac\u09c7 \u09ae\u09c7\u0987\u09a8\u099f\u09c7\u09a8\u09cd\u09af\u09be\u09a8\u09cd\u09b8\u09c7 \u0986\u099b\u09c7\u0964",
                "\u0985\u09cd\u09af\u09be\u09aa \u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09c1\u09a8",
                "\u09a0\u09bf\u0995 \u0986\u099b\u09c7",
                "\u0993\u09df\u09c7\u09ac\u09b8\u09be\u0987\u099f \u09a5\u09c7\u0995\u09c7 \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8",
                "\u0986\u09aa\u09a1\u09c7\u099f URL \u09b8\u09b0\u09be\u09b8\u09b0\u09bf HTTPS APK \u09b2\u09bf\u0982\u0995 \u09b9\u09a4\u09c7 \u09b9\u09ac\u09c7\u0964",
                "\u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09be \u0986\u09aa\u09a1\u09c7\u099f \u09ab\u09be\u0987\u09b2\u099f\u09bf \u0986\u09b0 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u099a\u09cd\u099b\u09c7 \u09a8\u09be\u0964",
                "\u0987\u09a8\u09b8\u09cd\u099f\u09b2 \u09aa\u09be\u09b0\u09ae\u09bf\u09b6\u09a8 \u098f\u0996\u09a8\u09cb \u09ac\u09a8\u09cd\u09a7 \u0986\u099b\u09c7\u0964 HoneyPair \u0986\u09aa\u09a1\u09c7\u099f \u0987\u09a8\u09b8\u09cd\u099f\u09b2 \u0995\u09b0\u09be\u09b0 \u0985\u09a8\u09c1\u09ae\u09a4\u09bf \u09a6\u09bf\u09df\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964",
                "\u0986\u09aa\u09a1\u09c7\u099f \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964",
                "\u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u09aa\u09cd\u09b0\u09b8\u09cd\u09a4\u09c1\u09a4 \u09b9\u099a\u09cd\u099b\u09c7...",
                "%s \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u09b9\u099a\u09cd\u099b\u09c7",
                "HoneyPair \u0996\u09cb\u09b2\u09be \u09b0\u09be\u0996\u09c1\u09a8 \u09ac\u09be \u09ac\u09cd\u09af\u09be\u0995\u0997\u09cd\u09b0\u09be\u0989\u09a8\u09cd\u09a1\u09c7 \u09b0\u09be\u0996\u09c1\u09a8\u0964 \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u099a\u09b2\u09a4\u09c7 \u09a5\u09be\u0995\u09ac\u09c7\u0964",
                "\u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u09ac\u09be\u09a4\u09bf\u09b2 \u0995\u09b0\u09c1\u09a8",
                "\u09b6\u09c1\u09b0\u09c1 \u09b9\u0993\u09df\u09be\u09b0 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be...",
                "\u0986\u09aa\u09a1\u09c7\u099f \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u09b9\u099a\u09cd\u099b\u09c7...",
                "\u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09be\u09b0 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be...",
                "\u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995\u09c7\u09b0 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be...",
                "Wi-Fi-\u098f\u09b0 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be...",
                "\u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u09a5\u09c7\u09ae\u09c7 \u0986\u099b\u09c7...",
                "\u0986\u09aa\u09a1\u09c7\u099f \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u09ac\u09be\u09a4\u09bf\u09b2 \u09b9\u09df\u09c7\u099b\u09c7\u0964",
                "\u0986\u09aa\u09a1\u09c7\u099f\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u09aa\u09b0\u09cd\u09af\u09be\u09aa\u09cd\u09a4 \u09b8\u09cd\u099f\u09cb\u09b0\u09c7\u099c \u09a8\u09c7\u0987\u0964",
                "\u0986\u09aa\u09a1\u09c7\u099f \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0986\u09ac\u09be\u09b0 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964",
                "\u0986\u09aa\u09a1\u09c7\u099f \u09b8\u09be\u09b0\u09cd\u09ad\u09be\u09b0 \u09ad\u09c1\u09b2 \u09a1\u09be\u099f\u09be \u09aa\u09be\u09a0\u09bf\u09df\u09c7\u099b\u09c7\u0964",
                "\u0986\u09aa\u09a1\u09c7\u099f \u09b8\u09be\u09b0\u09cd\u09ad\u09be\u09b0 \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1\u099f\u09bf \u0997\u09cd\u09b0\u09b9\u09a3 \u0995\u09b0\u09c7\u09a8\u09bf\u0964",
                "Android \u0986\u09aa\u09a1\u09c7\u099f \u09ab\u09be\u0987\u09b2 \u09b8\u09c7\u09ad \u0995\u09b0\u09a4\u09c7 \u09aa\u09be\u09b0\u09c7\u09a8\u09bf\u0964",
                "\u0986\u09aa\u09a1\u09c7\u099f \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u09ac\u09cd\u09af\u09b0\u09cd\u09a5 \u09b9\u09df\u09c7\u099b\u09c7\u0964 \u098f\u09b0\u09b0 \u0995\u09cb\u09a1: %s",
                "HoneyPair \u0986\u09aa\u09a1\u09c7\u099f\u09c7\u09b0 \u0985\u09a8\u09c1\u09ae\u09a4\u09bf \u09a6\u09bf\u09a8",
                "\u098f\u0987 HoneyPair APK \u0987\u09a8\u09b8\u09cd\u099f\u09b2 \u0995\u09b0\u09a4\u09c7 Android-\u098f\u09b0 \u0985\u09a8\u09c1\u09ae\u09a4\u09bf \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8\u0964 Allow from this source \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c7 HoneyPair-\u098f \u09ab\u09bf\u09b0\u09c7 \u0986\u09b8\u09c1\u09a8\u0964",
                "\u0987\u09a8\u09b8\u09cd\u099f\u09b2 \u09aa\u09be\u09b0\u09ae\u09bf\u09b6\u09a8 \u09b8\u09c7\u099f\u09bf\u0982\u09b8 \u0996\u09cb\u09b2\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964",
                "\u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09be \u0986\u09aa\u09a1\u09c7\u099f\u099f\u09bf \u09a8\u09c7\u0987 \u09ac\u09be \u09b8\u09a0\u09bf\u0995 \u09a8\u09df\u0964",
                "\u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09be \u09ab\u09be\u0987\u09b2\u099f\u09bf \u09aa\u09dc\u09be\u09b0 \u09ae\u09a4\u09cb Android APK \u09a8\u09df\u0964 URL \u09b8\u09b0\u09be\u09b8\u09b0\u09bf APK \u09ab\u09be\u0987\u09b2\u09c7 \u09af\u09be\u099a\u09cd\u099b\u09c7 \u0995\u09bf\u09a8\u09be \u09a6\u09c7\u0996\u09c1\u09a8\u0964",
                "\u098f\u0987 APK %s-\u098f\u09b0, \u0995\u09bf\u09a8\u09cd\u09a4\u09c1 HoneyPair-\u098f\u09b0 \u099c\u09a8\u09cd\u09af %s \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8\u0964",
                "\u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09be APK-\u098f\u09b0 versionCode %s, \u0995\u09bf\u09a8\u09cd\u09a4\u09c1 \u0985\u09cd\u09af\u09be\u09a1\u09ae\u09bf\u09a8 \u0995\u09a8\u09ab\u09bf\u0997\u09c7 versionCode %s \u09a6\u09c7\u0993\u09df\u09be \u0986\u099b\u09c7\u0964 \u09b8\u09a0\u09bf\u0995 APK \u0986\u09aa\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8 \u09ac\u09be \u09ae\u09bf\u09b2\u09c7 \u09af\u09be\u09df \u098f\u09ae\u09a8 version code \u09aa\u09cd\u09b0\u0995\u09be\u09b6 \u0995\u09b0\u09c1\u09a8\u0964",
                "\u0987\u09a8\u09b8\u09cd\u099f\u09b2 \u09a5\u09be\u0995\u09be HoneyPair \u0985\u09cd\u09af\u09be\u09aa \u09af\u09be\u099a\u09be\u0987 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964",
                "\u0986\u09aa\u09a1\u09c7\u099f APK \u0987\u09a8\u09b8\u09cd\u099f\u09b2 \u09a5\u09be\u0995\u09be HoneyPair \u0985\u09cd\u09af\u09be\u09aa\u09c7\u09b0 \u098f\u0995\u0987 \u09b8\u09be\u09b0\u09cd\u099f\u09bf\u09ab\u09bf\u0995\u09c7\u099f \u09a6\u09bf\u09df\u09c7 \u09b8\u09be\u0987\u09a8 \u0995\u09b0\u09be \u09a8\u09df\u0964 \u0986\u09b8\u09b2 release keystore \u09a6\u09bf\u09df\u09c7 \u0986\u09ac\u09be\u09b0 \u09ac\u09bf\u09b2\u09cd\u09a1 \u0995\u09b0\u09c1\u09a8\u0964",
                "Android storage \u098f\u0996\u09a8 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u099a\u09cd\u099b\u09c7 \u09a8\u09be\u0964",
                "HoneyPair \u0986\u09aa\u09a1\u09c7\u099f \u09ab\u09cb\u09b2\u09cd\u09a1\u09be\u09b0 \u09a4\u09c8\u09b0\u09bf \u0995\u09b0\u09a4\u09c7 \u09aa\u09be\u09b0\u09c7\u09a8\u09bf\u0964",
                "\u0986\u09aa\u09a1\u09c7\u099f \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8",
                "\u0986\u09aa\u09a1\u09c7\u099f \u09b8\u09ae\u09b8\u09cd\u09af\u09be",
                "\u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8"
            )

        /**
         * English table for the main screens and dialogs, passed by position into DialogText. Some
         * texts appear twice at different positions, for example "Turn on activity sharing" and
         * "Edit partner name", so entries must be matched by position, never by text. The %d
         * entries ("%dm ago", "%dh ago", "%dd ago") take a whole count, e.g. 5 gives "5m ago". The
         * %s entries take preformatted text such as a version or a relative time.
         */
        @JvmField
        val chooserStrings =
            DialogText(
                "Choose language",
                "You can change this anytime from the translate button.",
                "Bangla",
                "YOUR PARTNER",
                "Partner",
                "Not connected",
                "Waiting for status",
                "Offline",
                "Online",
                "Online - %s",
                "Please update your app to continue using HoneyPair.",
                "Please ask your partner to update HoneyPair to %s.",
                "Connection check",
                "Check live server, partner reachability, permissions, and app version.",
                "Check connection",
                "Checking...",
                "All okay. Live sharing should work normally.",
                "Some items need attention.",
                "Connect a partner first, then run the check.",
                "Connection check is unavailable. Please try again.",
                "Your phone is connected to the live server.",
                "Your phone is not connected to the live server.",
                "Your Usage Access permission is allowed.",
                "Turn on Usage Access on your phone.",
                "Your phone is sharing to your partner.",
                "Reconnect your partner on this phone.",
                "Partner also connected your code.",
                "Partner needs to connect your code.",
                "Partner phone is connected to the live server.",
                "Partner phone is offline or sleeping.",
                "Partner is online now.",
                "Partner is offline - seen %s.",
                "Partner Usage Access permission is allowed.",
                "Partner needs to allow Usage Access.",
                "Partner app version is compatible.",
                "Partner needs to update HoneyPair to %s.",
                "Partner app looks installed.",
                "Partner may have uninstalled HoneyPair or cleared app data.",
                "Turn on activity sharing",
                "Share your current foreground app with your connected partner while your screen is on.",
                "Turn on activity sharing",
                "Open usage access settings",
                "Turn on activity sharing first",
                "To connect with your partner, HoneyPair needs Usage Access enabled on this phone. This keeps live activity sharing working immediately after you connect.",
                "Allow app-activity sharing?",
                "HoneyPair needs Usage Access to detect the app currently in use and share your activity status with your connected partner.\n\nTo continue, open settings and enable Usage Access for HoneyPair.",
                "Turn on Usage Access to share activity.",
                "Partner needs to turn on Usage Access to share activity.",
                "Partner may have uninstalled HoneyPair or cleared app data.",
                "Offline",
                "Offline - seen %s.",
                "just now",
                "%dm ago",
                "%dh ago",
                "%dd ago",
                "Keep sharing reliable",
                "Complete one step at a time. If your phone keeps this step visible after enabling background usage, return here and tap I've allowed it.",
                "Allow unrestricted battery use",
                "Open background/auto-start settings",
                "Open settings",
                "I've allowed it",
                "I've configured it",
                "Your connection code",
                "Share this only with the partner you trust.",
                "Preparing...",
                "Preparing connection code. Retrying automatically...",
                "Connection code could not be prepared. Check internet and try again.",
                "Retry connection code",
                "Copy connection code",
                "Your connection code is not ready.",
                "Connection code copied.",
                "Your profile",
                "Your display name",
                "Save name",
                "Saving...",
                "Partner connection",
                "Both phones must add each other's connection code.",
                "Partner name",
                "Partner connection code",
                "Edit partner name",
                "Save",
                "Edit partner name",
                "This only changes the partner name shown on your phone.",
                "Partner name saved.",
                "Partner name is already saved.",
                "Please wait %d seconds before changing the partner name again.",
                "Could not save partner name. Please try again.",
                "Paste partner code",
                "No partner code found in clipboard.",
                "Partner code pasted.",
                "Connect partner",
                "Connecting...",
                "Connected with",
                "Disconnecting...",
                "Disconnect partner",
                "Disconnect partner?",
                "This will remove this partner connection and stop live sharing.",
                "Disconnect",
                "Support",
                "Privacy",
                "Tutorial",
                "Watch tutorial",
                "Close",
                "Cancel",
                "Copy diagnostics",
                "Only use HoneyPair with clear consent from both people.",
                "Not now",
                "Battery restrictions are already removed.",
                "If this phone shows background usage settings, enable it and return here.",
                "Select HoneyPair and choose Don't optimize.",
                "Open Battery, enable background usage, then return here.",
                "Battery restriction settings are unavailable on this device.",
                "Open HoneyPair app settings, allow background or auto-start usage, then tap I've configured it.",
                "Battery background setup saved.",
                "Auto-start setup saved.",
                "Diagnostics copied.",
                "Internet restored. Reconnecting automatically...",
                "No internet connection",
                "HoneyPair needs an internet connection to complete setup and connect with your partner.\n\nTurn on Wi-Fi or mobile data. The app will reconnect automatically as soon as internet is available.",
                "Internet settings",
                "Exit app",
                "No internet connection. HoneyPair will reconnect automatically.",
                "Internet settings could not be opened.",
                "Remote settings unavailable: %s",
                "Only secure HTTPS links can be opened.",
                "The link could not be opened.",
                "Connection is taking too long. Please try again after a moment.",
                "Version %s",
                "Announcement",
                "Sponsored banner",
                "HoneyPair connection code",
                "HoneyPair diagnostics",
                "Updated %s",
                "Partner Live Status",
                "Shows your partner's current activity status"
            )

        /**
         * Bangla counterpart returned by chooserStringsFor. DialogText reads both tables by
         * constructor position, so this one must keep the same length and order as chooserStrings.
         * It also keeps the same %d and %s placeholders, so callers format both tables the same
         * way.
         */
        @JvmField
        val chooserStringsBn =
            DialogText(
                "\u09ad\u09be\u09b7\u09be \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09b0\u09c1\u09a8",
                "\u099f\u09cd\u09b0\u09be\u09a8\u09cd\u09b8\u09b2\u09c7\u099f \u09ac\u09be\u099f\u09a8 \u09a5\u09c7\u0995\u09c7 \u09af\u09c7\u0995\u09cb\u09a8\u09cb \u09b8\u09ae\u09df \u09ad\u09be\u09b7\u09be \u09ac\u09a6\u09b2\u09be\u09a4\u09c7 \u09aa\u09be\u09b0\u09ac\u09c7\u09a8\u0964",
                "\u09ac\u09be\u0982\u09b2\u09be",
                "\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0",
                "\u09b8\u0982\u09af\u09c1\u0995\u09cd\u09a4 \u09a8\u09df",
                "\u09b8\u09cd\u099f\u09cd\u09af\u09be\u099f\u09be\u09b8\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be",
                "\u0985\u09ab\u09b2\u09be\u0987\u09a8",
                "\u0985\u09a8\u09b2\u09be\u0987\u09a8",
                "\u0985\u09a8\u09b2\u09be\u0987\u09a8 - %s",
                "HoneyPair \u099a\u09be\u09b2\u09bf\u09df\u09c7 \u09af\u09c7\u09a4\u09c7 \u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u0985\u09cd\u09af\u09be\u09aa \u0986\u09aa\u09a1\u09c7\u099f \u0995\u09b0\u09c1\u09a8\u0964",
                "\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u0995\u09c7 HoneyPair %s \u09ad\u09be\u09b0\u09cd\u09b8\u09a8\u09c7 \u0986\u09aa\u09a1\u09c7\u099f \u0995\u09b0\u09a4\u09c7 \u09ac\u09b2\u09c1\u09a8\u0964",
                "\u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u099a\u09c7\u0995",
                "\u09b2\u09be\u0987\u09ad \u09b8\u09be\u09b0\u09cd\u09ad\u09be\u09b0, \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8, \u09aa\u09be\u09b0\u09ae\u09bf\u09b6\u09a8 \u0993 \u0985\u09cd\u09af\u09be\u09aa \u09ad\u09be\u09b0\u09cd\u09b8\u09a8 \u099a\u09c7\u0995 \u0995\u09b0\u09c1\u09a8\u0964",
                "\u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u099a\u09c7\u0995 \u0995\u09b0\u09c1\u09a8",
                "\u099a\u09c7\u0995 \u0995\u09b0\u09be \u09b9\u099a\u09cd\u099b\u09c7...",
                "\u09b8\u09ac \u09a0\u09bf\u0995 \u0986\u099b\u09c7\u0964 \u09b2\u09be\u0987\u09ad \u09b6\u09c7\u09df\u09be\u09b0\u09bf\u0982 \u09b8\u09cd\u09ac\u09be\u09ad\u09be\u09ac\u09bf\u0995\u09ad\u09be\u09ac\u09c7 \u0995\u09be\u099c \u0995\u09b0\u09ac\u09c7\u0964",
                "\u0995\u09bf\u099b\u09c1 \u09ac\u09bf\u09b7\u09df \u09a0\u09bf\u0995 \u0995\u09b0\u09a4\u09c7 \u09b9\u09ac\u09c7\u0964",
                "\u0986\u0997\u09c7 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8, \u09a4\u09be\u09b0\u09aa\u09b0 \u099a\u09c7\u0995 \u099a\u09be\u09b2\u09be\u09a8\u0964",
                "\u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u099a\u09c7\u0995 \u0995\u09b0\u09be \u09af\u09be\u099a\u09cd\u099b\u09c7 \u09a8\u09be\u0964 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964",
                "\u0986\u09aa\u09a8\u09be\u09b0 \u09ab\u09cb\u09a8 \u09b2\u09be\u0987\u09ad \u09b8\u09be\u09b0\u09cd\u09ad\u09be\u09b0\u09c7 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f\u09c7\u09a1\u0964",
                "\u0986\u09aa\u09a8\u09be\u09b0 \u09ab\u09cb\u09a8 \u09b2\u09be\u0987\u09ad \u09b8\u09be\u09b0\u09cd\u09ad\u09be\u09b0\u09c7 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f\u09c7\u09a1 \u09a8\u09df\u0964",
                "\u0986\u09aa\u09a8\u09be\u09b0 Usage Access \u09aa\u09be\u09b0\u09ae\u09bf\u09b6\u09a8 \u099a\u09be\u09b2\u09c1 \u0986\u099b\u09c7\u0964",
                "\u0986\u09aa\u09a8\u09be\u09b0 \u09ab\u09cb\u09a8\u09c7 Usage Access \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c1\u09a8\u0964",
                "\u0986\u09aa\u09a8\u09be\u09b0 \u09ab\u09cb\u09a8 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7 \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f\u09c7\u09a1\u0964",
                "\u098f\u0987 \u09ab\u09cb\u09a8\u09c7 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u0995\u09c7 \u0986\u09ac\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8\u0964",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u0993 \u0986\u09aa\u09a8\u09be\u09b0 \u0995\u09cb\u09a1 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c7\u099b\u09c7\u09a8\u0964",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u0995\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u0995\u09cb\u09a1 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09a4\u09c7 \u09b9\u09ac\u09c7\u0964",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09ab\u09cb\u09a8 \u09b2\u09be\u0987\u09ad \u09b8\u09be\u09b0\u09cd\u09ad\u09be\u09b0\u09c7 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f\u09c7\u09a1\u0964",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09ab\u09cb\u09a8 \u0985\u09ab\u09b2\u09be\u0987\u09a8 \u09ac\u09be \u09b8\u09cd\u09b2\u09bf\u09aa \u09ae\u09cb\u09a1\u09c7 \u0986\u099b\u09c7\u0964",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u098f\u0996\u09a8 \u0985\u09a8\u09b2\u09be\u0987\u09a8\u0964",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0985\u09ab\u09b2\u09be\u0987\u09a8 - %s \u09a6\u09c7\u0996\u09be \u0997\u09c7\u099b\u09c7\u0964",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 Usage Access \u09aa\u09be\u09b0\u09ae\u09bf\u09b6\u09a8 \u099a\u09be\u09b2\u09c1 \u0986\u099b\u09c7\u0964",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u0995\u09c7 Usage Access \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09a4\u09c7 \u09b9\u09ac\u09c7\u0964",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u0985\u09cd\u09af\u09be\u09aa \u09ad\u09be\u09b0\u09cd\u09b8\u09a8 \u09a0\u09bf\u0995 \u0986\u099b\u09c7\u0964",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u0995\u09c7 HoneyPair %s \u09ad\u09be\u09b0\u09cd\u09b8\u09a8\u09c7 \u0986\u09aa\u09a1\u09c7\u099f \u0995\u09b0\u09a4\u09c7 \u09b9\u09ac\u09c7\u0964",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u0985\u09cd\u09af\u09be\u09aa \u0987\u09a8\u09b8\u09cd\u099f\u09b2 \u0986\u099b\u09c7 \u09ae\u09a8\u09c7 \u09b9\u099a\u09cd\u099b\u09c7\u0964",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 HoneyPair \u0986\u09a8\u0987\u09a8\u09b8\u09cd\u099f\u09b2 \u0995\u09b0\u09c7\u099b\u09c7\u09a8 \u09ac\u09be \u0985\u09cd\u09af\u09be\u09aa \u09a1\u09be\u099f\u09be \u0995\u09cd\u09b2\u09bf\u09df\u09be\u09b0 \u0995\u09b0\u09c7\u099b\u09c7\u09a8 \u098f\u09ae\u09a8 \u09b9\u09a4\u09c7 \u09aa\u09be\u09b0\u09c7\u0964",
                "\u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad\u09bf\u099f\u09bf \u09b6\u09c7\u09df\u09be\u09b0\u09bf\u0982 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c1\u09a8",
                "\u09b8\u09cd\u0995\u09cd\u09b0\u09bf\u09a8 \u099a\u09be\u09b2\u09c1 \u09a5\u09be\u0995\u09b2\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09ac\u09b0\u09cd\u09a4\u09ae\u09be\u09a8 \u0985\u09cd\u09af\u09be\u09aa \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7 \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8\u0964",
                "\u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad\u09bf\u099f\u09bf \u09b6\u09c7\u09df\u09be\u09b0\u09bf\u0982 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c1\u09a8",
                "\u0987\u0989\u09b8\u09c7\u099c \u0985\u09cd\u09af\u09be\u0995\u09cd\u09b8\u09c7\u09b8 \u09b8\u09c7\u099f\u09bf\u0982\u09b8 \u0996\u09c1\u09b2\u09c1\u09a8",
                "\u0986\u0997\u09c7 \u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad\u09bf\u099f\u09bf \u09b6\u09c7\u09df\u09be\u09b0\u09bf\u0982 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c1\u09a8",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09a4\u09c7 \u098f\u0987 \u09ab\u09cb\u09a8\u09c7 HoneyPair \u098f\u09b0 Usage Access \u099a\u09be\u09b2\u09c1 \u09a5\u09be\u0995\u09a4\u09c7 \u09b9\u09ac\u09c7\u0964 \u098f\u099f\u09bf \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09be\u09b0 \u09aa\u09b0 \u09b2\u09be\u0987\u09ad \u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad\u09bf\u099f\u09bf \u09b6\u09c7\u09df\u09be\u09b0\u09bf\u0982 \u09a0\u09bf\u0995\u09ad\u09be\u09ac\u09c7 \u099a\u09be\u09b2\u09c1 \u09b0\u09be\u0996\u09c7\u0964",
                "\u0985\u09cd\u09af\u09be\u09aa \u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad\u09bf\u099f\u09bf \u09b6\u09c7\u09df\u09be\u09b0\u09bf\u0982 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09ac\u09c7\u09a8?",
                "\u09ac\u09b0\u09cd\u09a4\u09ae\u09be\u09a8\u09c7 \u0995\u09cb\u09a8 \u0985\u09cd\u09af\u09be\u09aa \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u09b9\u099a\u09cd\u099b\u09c7 \u09a4\u09be \u09b6\u09a8\u09be\u0995\u09cd\u09a4 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f\u09c7\u09a1 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7 \u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad\u09bf\u099f\u09bf \u09b8\u09cd\u099f\u09cd\u09af\u09be\u099f\u09be\u09b8 \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09a4\u09c7 HoneyPair-\u098f\u09b0 Usage Access \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8\u0964\n\n\u099a\u09be\u09b2\u09bf\u09df\u09c7 \u09af\u09c7\u09a4\u09c7 \u09b8\u09c7\u099f\u09bf\u0982\u09b8 \u0996\u09c1\u09b2\u09c7 HoneyPair-\u098f\u09b0 \u099c\u09a8\u09cd\u09af Usage Access \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c1\u09a8\u0964",
                "\u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad\u09bf\u099f\u09bf \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09a4\u09c7 Usage Access \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c1\u09a8\u0964",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u0995\u09c7 \u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad\u09bf\u099f\u09bf \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09a4\u09c7 Usage Access \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09a4\u09c7 \u09b9\u09ac\u09c7\u0964",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 HoneyPair \u0986\u09a8\u0987\u09a8\u09b8\u09cd\u099f\u09b2 \u0995\u09b0\u09c7\u099b\u09c7\u09a8 \u09ac\u09be \u0985\u09cd\u09af\u09be\u09aa \u09a1\u09be\u099f\u09be \u0995\u09cd\u09b2\u09bf\u09df\u09be\u09b0 \u0995\u09b0\u09c7\u099b\u09c7\u09a8 \u098f\u09ae\u09a8 \u09b9\u09a4\u09c7 \u09aa\u09be\u09b0\u09c7\u0964",
                "\u0985\u09ab\u09b2\u09be\u0987\u09a8",
                "\u0985\u09ab\u09b2\u09be\u0987\u09a8 - %s \u09a6\u09c7\u0996\u09be \u0997\u09c7\u099b\u09c7\u0964",
                "\u098f\u0987\u09ae\u09be\u09a4\u09cd\u09b0",
                "%d \u09ae\u09bf\u09a8\u09bf\u099f \u0986\u0997\u09c7",
                "%d \u0998\u09a3\u09cd\u099f\u09be \u0986\u0997\u09c7",
                "%d \u09a6\u09bf\u09a8 \u0986\u0997\u09c7",
                "\u09b6\u09c7\u09df\u09be\u09b0\u09bf\u0982 \u09a8\u09bf\u09b0\u09cd\u09ad\u09b0\u09af\u09cb\u0997\u09cd\u09af \u09b0\u09be\u0996\u09c1\u09a8",
                "\u09a7\u09be\u09aa\u09c7 \u09a7\u09be\u09aa\u09c7 \u09b8\u09c7\u099f\u09bf\u0982\u09b8 \u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u0995\u09b0\u09c1\u09a8\u0964 \u09ac\u09cd\u09af\u09be\u0995\u0997\u09cd\u09b0\u09be\u0989\u09a8\u09cd\u09a1 \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09be\u09b0 \u09aa\u09b0\u0993 \u098f\u0987 \u09a7\u09be\u09aa \u09a6\u09c7\u0996\u09be\u09b2\u09c7 \u098f\u0996\u09be\u09a8\u09c7 \u09ab\u09bf\u09b0\u09c7 \u098f\u09b8\u09c7 \u0985\u09a8\u09c1\u09ae\u09a4\u09bf \u09a6\u09bf\u09df\u09c7\u099b\u09bf \u099a\u09be\u09aa\u09c1\u09a8\u0964",
                "\u09ac\u09cd\u09af\u09be\u099f\u09be\u09b0\u09bf \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0\u09c7\u09b0 \u0985\u09a8\u09c1\u09ae\u09a4\u09bf \u09a6\u09bf\u09a8",
                "\u09ac\u09cd\u09af\u09be\u0995\u0997\u09cd\u09b0\u09be\u0989\u09a8\u09cd\u09a1/\u0985\u099f\u09cb-\u09b8\u09cd\u099f\u09be\u09b0\u09cd\u099f \u09b8\u09c7\u099f\u09bf\u0982\u09b8 \u0996\u09c1\u09b2\u09c1\u09a8",
                "\u09b8\u09c7\u099f\u09bf\u0982\u09b8 \u0996\u09c1\u09b2\u09c1\u09a8",
                "\u0985\u09a8\u09c1\u09ae\u09a4\u09bf \u09a6\u09bf\u09df\u09c7\u099b\u09bf",
                "\u09b8\u09c7\u099f\u0986\u09aa \u0995\u09b0\u09c7\u099b\u09bf",
                "\u0986\u09aa\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u0995\u09cb\u09a1",
                "\u09b6\u09c1\u09a7\u09c1 \u09ac\u09bf\u09b6\u09cd\u09ac\u09be\u09b8\u09af\u09cb\u0997\u09cd\u09af \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7 \u098f\u099f\u09bf \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8\u0964",
                "\u09aa\u09cd\u09b0\u09b8\u09cd\u09a4\u09c1\u09a4 \u09b9\u099a\u09cd\u099b\u09c7...",
                "\u0995\u09be\u09a8\u09c7\u0995\u09cd\u09b6\u09a8 \u0995\u09cb\u09a1 \u09aa\u09cd\u09b0\u09b8\u09cd\u09a4\u09c1\u09a4 \u09b9\u099a\u09cd\u099b\u09c7\u0964 \u09a8\u09bf\u099c\u09c7 \u09a5\u09c7\u0995\u09c7\u0987 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09ac\u09c7...",
                "\u0995\u09be\u09a8\u09c7\u0995\u09cd\u09b6\u09a8 \u0995\u09cb\u09a1 \u09aa\u09cd\u09b0\u09b8\u09cd\u09a4\u09c1\u09a4 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964 \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u099a\u09c7\u0995 \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964",
                "\u0995\u09be\u09a8\u09c7\u0995\u09cd\u09b6\u09a8 \u0995\u09cb\u09a1 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8",
                "\u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u0995\u09cb\u09a1 \u0995\u09aa\u09bf \u0995\u09b0\u09c1\u09a8",
                "\u0986\u09aa\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u0995\u09cb\u09a1 \u098f\u0996\u09a8\u09cb \u09aa\u09cd\u09b0\u09b8\u09cd\u09a4\u09c1\u09a4 \u09a8\u09df\u0964",
                "\u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u0995\u09cb\u09a1 \u0995\u09aa\u09bf \u09b9\u09df\u09c7\u099b\u09c7\u0964",
                "\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09cd\u09b0\u09cb\u09ab\u09be\u0987\u09b2",
                "\u0986\u09aa\u09a8\u09be\u09b0 \u09a8\u09be\u09ae",
                "\u09a8\u09be\u09ae \u09b8\u09c7\u09ad \u0995\u09b0\u09c1\u09a8",
                "\u09b8\u09c7\u09ad \u09b9\u099a\u09cd\u099b\u09c7...",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8",
                "\u09a6\u09c1\u0987 \u09ab\u09cb\u09a8\u09c7\u0987 \u098f\u0995\u09c7 \u0985\u09a8\u09cd\u09af\u09c7\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u0995\u09cb\u09a1 \u09af\u09cb\u0997 \u0995\u09b0\u09a4\u09c7 \u09b9\u09ac\u09c7\u0964",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09a8\u09be\u09ae",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u0995\u09cb\u09a1",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09a8\u09be\u09ae \u09ac\u09a6\u09b2\u09be\u09a8",
                "\u09b8\u09c7\u09ad \u0995\u09b0\u09c1\u09a8",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09a8\u09be\u09ae \u09ac\u09a6\u09b2\u09be\u09a8",
                "\u098f\u099f\u09bf \u09b6\u09c1\u09a7\u09c1 \u0986\u09aa\u09a8\u09be\u09b0 \u09ab\u09cb\u09a8\u09c7 \u09a6\u09c7\u0996\u09be\u09a8\u09cb \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09a8\u09be\u09ae \u09ac\u09a6\u09b2\u09be\u09ac\u09c7\u0964",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09a8\u09be\u09ae \u09b8\u09c7\u09ad \u09b9\u09df\u09c7\u099b\u09c7\u0964",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09a8\u09be\u09ae \u0986\u0997\u09c7\u0987 \u09b8\u09c7\u09ad \u0986\u099b\u09c7\u0964",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09a8\u09be\u09ae \u0986\u09ac\u09be\u09b0 \u09ac\u09a6\u09b2\u09be\u09a4\u09c7 %d \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a8\u0964",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09a8\u09be\u09ae \u09b8\u09c7\u09ad \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09cb\u09a1 \u09aa\u09c7\u09b8\u09cd\u099f \u0995\u09b0\u09c1\u09a8",
                "\u0995\u09cd\u09b2\u09bf\u09aa\u09ac\u09cb\u09b0\u09cd\u09a1\u09c7 \u0995\u09cb\u09a8\u09cb \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09cb\u09a1 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09cb\u09a1 \u09aa\u09c7\u09b8\u09cd\u099f \u09b9\u09df\u09c7\u099b\u09c7\u0964",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8",
                "\u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u09b9\u099a\u09cd\u099b\u09c7...",
                "\u09b8\u0982\u09af\u09c1\u0995\u09cd\u09a4 \u0986\u099b\u09c7\u09a8",
                "\u09a1\u09bf\u09b8\u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u09b9\u099a\u09cd\u099b\u09c7...",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u09a1\u09bf\u09b8\u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u09a1\u09bf\u09b8\u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09ac\u09c7\u09a8?",
                "\u098f\u099f\u09bf \u098f\u0987 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u09ae\u09c1\u099b\u09c7 \u09a6\u09c7\u09ac\u09c7 \u098f\u09ac\u0982 \u09b2\u09be\u0987\u09ad \u09b6\u09c7\u09df\u09be\u09b0\u09bf\u0982 \u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09ac\u09c7\u0964",
                "\u09a1\u09bf\u09b8\u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f",
                "\u09b8\u09be\u09aa\u09cb\u09b0\u09cd\u099f",
                "\u09aa\u09cd\u09b0\u09be\u0987\u09ad\u09c7\u09b8\u09bf",
                "\u099f\u09bf\u0989\u099f\u09cb\u09b0\u09bf\u09df\u09be\u09b2",
                "\u099f\u09bf\u0989\u099f\u09cb\u09b0\u09bf\u09df\u09be\u09b2 \u09a6\u09c7\u0996\u09c1\u09a8",
                "\u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09c1\u09a8",
                "\u09ac\u09be\u09a4\u09bf\u09b2",
                "\u09a1\u09be\u09df\u09be\u0997\u09a8\u09b8\u09cd\u099f\u09bf\u0995\u09b8 \u0995\u09aa\u09bf \u0995\u09b0\u09c1\u09a8",
                "\u09a6\u09c1\u0987\u099c\u09a8\u09c7\u09b0 \u09b8\u09cd\u09aa\u09b7\u09cd\u099f \u09b8\u09ae\u09cd\u09ae\u09a4\u09bf \u099b\u09be\u09dc\u09be HoneyPair \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09ac\u09c7\u09a8 \u09a8\u09be\u0964",
                "\u098f\u0996\u09a8 \u09a8\u09df",
                "\u09ac\u09cd\u09af\u09be\u099f\u09be\u09b0\u09bf \u09b8\u09c0\u09ae\u09be\u09ac\u09a6\u09cd\u09a7\u09a4\u09be \u0986\u0997\u09c7\u0987 \u09b8\u09b0\u09be\u09a8\u09cb \u0986\u099b\u09c7\u0964",
                "\u09af\u09a6\u09bf \u09ab\u09cb\u09a8\u09c7 \u09ac\u09cd\u09af\u09be\u0995\u0997\u09cd\u09b0\u09be\u0989\u09a8\u09cd\u09a1 \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0\u09c7\u09b0 \u09b8\u09c7\u099f\u09bf\u0982\u09b8 \u09a6\u09c7\u0996\u09be\u09df, \u09b8\u09c7\u099f\u09bf \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c7 \u098f\u0996\u09be\u09a8\u09c7 \u09ab\u09bf\u09b0\u09c7 \u0986\u09b8\u09c1\u09a8\u0964",
                "HoneyPair \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09b0\u09c7 Don't optimize \u09ac\u09c7\u099b\u09c7 \u09a8\u09bf\u09a8\u0964",
                "Battery \u0996\u09c1\u09b2\u09c7 background usage \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c1\u09a8, \u09a4\u09be\u09b0\u09aa\u09b0 \u09ab\u09bf\u09b0\u09c7 \u0986\u09b8\u09c1\u09a8\u0964",
                "\u098f\u0987 \u09a1\u09bf\u09ad\u09be\u0987\u09b8\u09c7 \u09ac\u09cd\u09af\u09be\u099f\u09be\u09b0\u09bf \u09b8\u09c0\u09ae\u09be\u09ac\u09a6\u09cd\u09a7\u09a4\u09be \u09b8\u09c7\u099f\u09bf\u0982\u09b8 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964",
                "HoneyPair app settings \u0996\u09c1\u09b2\u09c7 background \u09ac\u09be auto-start usage allow \u0995\u09b0\u09c1\u09a8, \u09a4\u09be\u09b0\u09aa\u09b0 \u09b8\u09c7\u099f\u0986\u09aa \u0995\u09b0\u09c7\u099b\u09bf \u099a\u09be\u09aa\u09c1\u09a8\u0964",
                "\u09ac\u09cd\u09af\u09be\u0995\u0997\u09cd\u09b0\u09be\u0989\u09a8\u09cd\u09a1 \u09ac\u09cd\u09af\u09be\u099f\u09be\u09b0\u09bf \u09b8\u09c7\u099f\u0986\u09aa \u09b8\u09c7\u09ad \u09b9\u09df\u09c7\u099b\u09c7\u0964",
                "\u0985\u099f\u09cb-\u09b8\u09cd\u099f\u09be\u09b0\u09cd\u099f \u09b8\u09c7\u099f\u0986\u09aa \u09b8\u09c7\u09ad \u09b9\u09df\u09c7\u099b\u09c7\u0964",
                "\u09a1\u09be\u09df\u09be\u0997\u09a8\u09b8\u09cd\u099f\u09bf\u0995\u09b8 \u0995\u09aa\u09bf \u09b9\u09df\u09c7\u099b\u09c7\u0964",
                "\u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09ab\u09bf\u09b0\u09c7 \u098f\u09b8\u09c7\u099b\u09c7\u0964 \u09a8\u09bf\u099c\u09c7 \u09a5\u09c7\u0995\u09c7\u0987 \u09b0\u09bf\u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u09b9\u099a\u09cd\u099b\u09c7...",
                "\u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u09a8\u09c7\u0987",
                "\u09b8\u09c7\u099f\u0986\u09aa \u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u0995\u09b0\u09a4\u09c7 \u098f\u09ac\u0982 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09a4\u09c7 HoneyPair-\u098f\u09b0 \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8\u0964\n\nWi-Fi \u09ac\u09be \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09a1\u09be\u099f\u09be \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c1\u09a8\u0964 \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u0986\u09b8\u09b2\u09c7\u0987 \u0985\u09cd\u09af\u09be\u09aa \u09a8\u09bf\u099c\u09c7 \u09a5\u09c7\u0995\u09c7 \u09b0\u09bf\u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09ac\u09c7\u0964",
                "\u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09b8\u09c7\u099f\u09bf\u0982\u09b8",
                "\u0985\u09cd\u09af\u09be\u09aa \u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09c1\u09a8",
                "\u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u09a8\u09c7\u0987\u0964 HoneyPair \u09a8\u09bf\u099c\u09c7 \u09a5\u09c7\u0995\u09c7\u0987 \u09b0\u09bf\u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09ac\u09c7\u0964",
                "\u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09b8\u09c7\u099f\u09bf\u0982\u09b8 \u0996\u09cb\u09b2\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964",
                "\u09b0\u09bf\u09ae\u09cb\u099f \u09b8\u09c7\u099f\u09bf\u0982\u09b8 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf: %s",
                "\u09b6\u09c1\u09a7\u09c1 \u09a8\u09bf\u09b0\u09be\u09aa\u09a6 HTTPS \u09b2\u09bf\u0982\u0995 \u0996\u09cb\u09b2\u09be \u09af\u09be\u09ac\u09c7\u0964",
                "\u09b2\u09bf\u0982\u0995\u099f\u09bf \u0996\u09cb\u09b2\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964",
                "\u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u09ac\u09c7\u09b6\u09bf \u09b8\u09ae\u09df \u09a8\u09bf\u099a\u09cd\u099b\u09c7\u0964 \u098f\u0995\u099f\u09c1 \u09aa\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964",
                "\u09ad\u09be\u09b0\u09cd\u09b8\u09a8 %s",
                "\u0998\u09cb\u09b7\u09a3\u09be",
                "\u09b8\u09cd\u09aa\u09a8\u09b8\u09b0\u09a1 \u09ac\u09cd\u09af\u09be\u09a8\u09be\u09b0",
                "HoneyPair \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u0995\u09cb\u09a1",
                "HoneyPair \u09a1\u09be\u09df\u09be\u0997\u09a8\u09b8\u09cd\u099f\u09bf\u0995\u09b8",
                "\u0986\u09aa\u09a1\u09c7\u099f %s",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u09b2\u09be\u0987\u09ad \u09b8\u09cd\u099f\u09cd\u09af\u09be\u099f\u09be\u09b8",
                "\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09ac\u09b0\u09cd\u09a4\u09ae\u09be\u09a8 \u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad\u09bf\u099f\u09bf \u09b8\u09cd\u099f\u09cd\u09af\u09be\u099f\u09be\u09b8 \u09a6\u09c7\u0996\u09be\u09df"
            )

        /**
         * Ordered table of LookupKey entries, each pairing a feature name with a Long. The two
         * fields below pick entries by array index, so inserting or reordering entries here
         * changes what those fields refer to.
         */
        @JvmField
        val authApiList =
            arrayOf(
                LookupKey("auth_api_credentials_begin_sign_in", 9L),
                LookupKey("auth_api_credentials_sign_out", 2L),
                LookupKey("auth_api_credentials_authorize", 1L),
                LookupKey("auth_api_credentials_revoke_access", 1L),
                LookupKey("auth_api_credentials_save_password", 4L),
                LookupKey("auth_api_credentials_get_sign_in_intent", 6L),
                LookupKey("auth_api_credentials_save_account_linking_token", 3L),
                LookupKey("auth_api_credentials_get_phone_number_hint_intent", 3L),
                LookupKey("auth_api_credentials_verify_with_google", 1L),
                LookupKey("auth_api_credentials_credential_provider", 1L)
            )

        /**
         * Index 4 is the "auth_api_credentials_save_password" entry of authApiList.
         */
        @JvmField
        val savePasswordApi = authApiList[4]

        /**
         * Index 5 is the "auth_api_credentials_get_sign_in_intent" entry of authApiList.
         */
        @JvmField
        val signInIntentApi = authApiList[5]

        /**
         * Monitor that getMainHandler synchronizes on while it creates the shared Handler.
         */
        @JvmField
        val initLock = Any()

        /** Escapes bytes as a C-style string literal body, using octal escapes for non-printable bytes. */
        @JvmStatic
        fun escapeBytes(bs: ByteArray): String = buildString(bs.size) {
            // Each input byte becomes one to four output characters, so the initial builder
            // capacity of bs.size is only a starting size.
            for (b in bs) {
                // Sign extension makes bytes 0x80..0xFF negative here, e.g. 0xFF becomes -1. These
                // values fall into the below-32 test further down and are escaped.
                val byte: Int = b.toInt()
                // Named escapes take priority over octal for the common control characters, and
                // for the quote, apostrophe and backslash, which would otherwise end or corrupt
                // the literal.
                when (byte) {
                    7 -> append("\\a")
                    8 -> append("\\b")
                    9 -> append("\\t")
                    10 -> append("\\n")
                    11 -> append("\\v")
                    12 -> append("\\f")
                    13 -> append("\\r")
                    34 -> append("\\\"")
                    39 -> append("\\\'")
                    92 -> append("\\\\")
                    else -> if (byte < 32 || byte > 126) {
                        // Three octal digits cover 0..255. For 27 the digits are 0, 3, 3, giving
                        // \033. For -1 the unsigned shifts read the low eight bits as 11 111 111,
                        // giving \377.
                        append('\\')
                        // The top digit masks with 3 because only two bits remain above the lower
                        // six. The mask also drops the sign-extended high bits of negative values.
                        append(((byte ushr 6 and 3) + 48).toChar())
                        append(((byte ushr 3 and 7) + 48).toChar())
                        append(((byte and 7) + 48).toChar())
                    } else {
                        // Printable ASCII 32..126 passes through unchanged, apart from the quote,
                        // apostrophe and backslash cases handled above.
                        append(byte.toChar())
                    }
                }
            }
        }

        /**
         * Signum 1 makes the bytes read as an unsigned big-endian magnitude, so [0xFF] gives 255
         * rather than -1. An empty array gives zero.
         */
        @JvmStatic
        fun toPositiveBigInteger(bs: ByteArray): BigInteger = BigInteger(1, bs)

        /** Uses the Conscrypt AES-CMAC implementation when available, otherwise the built-in one. */
        @JvmStatic
        fun createCmac(key: CmacKey): CmacPrimitive {
            // Only the key's secret is used, and it must be a SecretKeyBytes or the casts throw
            // ClassCastException. Both implementations are built from toBytes() of that same
            // secret.
            val keyMaterial = key.keyMaterial
            // The MaCipher is built before the provider probe. That way it exists both as the
            // fallback result and as the first argument of FallbackCmac.
            val ma = MaCipher((keyMaterial.secret as SecretKeyBytes).toBytes())
            try {
                // A missing Conscrypt provider is turned into a GeneralSecurityException, so it
                // takes the same catch path as an unsupported algorithm.
                val provider: Provider = PlatformUtils.conscryptProvider()
                    ?: throw GeneralSecurityException("Conscrypt not available")
                // Called only as an availability probe, and the returned Mac is discarded.
                // NoSuchAlgorithmException is a GeneralSecurityException, so an unsupported
                // "AESCMAC" lands in the catch.
                Mac.getInstance("AESCMAC", provider)
                val providerCmac = ProviderCmac((keyMaterial.secret as SecretKeyBytes).toBytes(), provider)
                // When the provider supports the algorithm, both implementations are wrapped
                // together, with the MaCipher first.
                return FallbackCmac(ma, providerCmac)
            } catch (e: GeneralSecurityException) {
                // Any GeneralSecurityException raised inside the try, whether from the probe or
                // from building ProviderCmac, yields the MaCipher alone.
                return ma
            }
        }

        /**
         * Compares by identity against the main Looper's thread and caches that thread on the
         * first call. The lookup can run on any thread, because getMainLooper does not have to be
         * called from the main thread.
         */
        @JvmStatic
        fun isMainThread(thread: Thread): Boolean {
            if (mainThread == null) mainThread = Looper.getMainLooper().thread
            return thread === mainThread
        }

        /**
         * Returns BigInteger's two's-complement form, which can carry a leading zero sign byte:
         * 255 gives [0x00, 0xFF] and 0 gives [0x00]. A negative input goes to
         * ErrorHelper.argumentError, and null comes back only if that call returns.
         */
        @JvmStatic
        fun toNonNegativeBytes(integer: BigInteger): ByteArray? {
            if (integer.signum() != -1) {
                return integer.toByteArray()
            }
            ErrorHelper.argumentError("n must not be negative")
            return null
        }

        /** Big-endian encoding of a non-negative integer, left-padded to exactly [length] bytes. */
        @JvmStatic
        fun toFixedSizeBytes(integer: BigInteger, length: Int): ByteArray? {
            // The sign check comes first so that a negative value never reaches the padding logic,
            // where its two's-complement bytes would be treated as a magnitude.
            if (integer.signum() != -1) {
                // toByteArray can be one byte longer than the magnitude because of a leading zero
                // sign byte, and the branches below account for that extra byte.
                val bs = integer.toByteArray()
                if (bs.size == length) {
                    // The array is already the right size, e.g. 256 with length 2 encodes as
                    // [0x01, 0x00] and is returned as is.
                    return bs
                }
                // An array of length+1 is accepted only when its extra first byte is the zero sign
                // byte. With length 1, 255 encodes as [0x00, 0xFF], the zero is stripped and
                // [0xFF] is returned. 256 encodes as [0x01, 0x00], so it is reported as too large.
                val withSignByte = length + 1
                if (bs.size <= withSignByte) {
                    if (bs.size == withSignByte) {
                        if (bs[0].toInt() == 0) {
                            return Arrays.copyOfRange(bs, 1, bs.size)
                        }
                        ErrorHelper.securityError("integer too large")
                        return null
                    }
                    // Shorter values are right-aligned into a zero-filled array, e.g. 1 with
                    // length 4 encodes as [0x01] and becomes [0, 0, 0, 1].
                    val padded = ByteArray(length)
                    System.arraycopy(bs, 0, padded, length - bs.size, bs.size)
                    return padded
                }
                // An array two or more bytes longer than length cannot be fixed by stripping a
                // sign byte, e.g. 65536 with length 1 encodes as three bytes. null is returned
                // only if ErrorHelper.securityError comes back.
                ErrorHelper.securityError("integer too large")
                return null
            }
            ErrorHelper.argumentError("integer must be nonnegative")
            return null
        }

        @JvmStatic
        fun getMainHandler(): Handler {
            if (mainHandler == null) {
                synchronized(initLock) {
                    if (mainHandler == null) {
                        mainHandler = Handler(Looper.getMainLooper())
                    }
                }
            }
            // Reached only after one of the checks above found or stored a Handler.
            return mainHandler!!
        }

        /** Suspends until [scope] is closed, then runs [block], also when cancelled. */
        @JvmStatic
        suspend fun awaitProducerClose(scope: ProducerScope<*>, block: () -> Unit) {
            // A ProducerScope is the producer coroutine itself, so the Job in the current context
            // must be that same object. Any other caller is reported through
            // ErrorHelper.stateError and returns without running block.
            if (coroutineContext[Job] !== scope) {
                ErrorHelper.stateError("awaitClose() can only be invoked from the producer context")
                return
            }
            try {
                // The raw continuation is intercepted and wrapped in a ResumableContinuation.
                // setupCancellation runs on it before the close handler is registered.
                suspendCoroutineUninterceptedOrReturn<Any?> { uCont ->
                    val continuation = ResumableContinuation(1, uCont.intercepted())
                    continuation.setupCancellation()
                    // A channel accepts a single invokeOnClose handler, so registering a second
                    // one on the same channel throws IllegalStateException. If the channel is
                    // already closed, the handler runs immediately.
                    scope.channel.invokeOnClose(ResumeOnClose(continuation))
                    // Its value decides whether this call suspends or finishes at once, because
                    // suspendCoroutineUninterceptedOrReturn treats COROUTINE_SUSPENDED as
                    // suspension.
                    continuation.awaitResult()
                }
            } finally {
                // block runs after a normal close and also when the wait ends with an exception
                // such as CancellationException. That exception is rethrown after block finishes.
                block()
            }
        }

        /**
         * Two-stage check. It returns 0 when access is allowed, -1 when the runtime permission is
         * denied or no package can be found, and -2 when the permission is granted but its app-op
         * mode is not MODE_ALLOWED.
         */
        @JvmStatic
        fun checkOpPermission(context: Context, permission: String): Int {
            val myPid = Process.myPid()
            val myUid = Process.myUid()
            val packageName = context.packageName
            // A denied runtime permission ends the check at -1 without consulting AppOpsManager.
            if (context.checkPermission(permission, myPid, myUid) == PackageManager.PERMISSION_DENIED) {
                return -1
            }
            // A permission with no associated app-op, as reported by permissionToOp, counts as
            // granted once the first check has passed.
            val op = AppOpsManager.permissionToOp(permission)
            if (op == null) {
                return 0
            }
            // When the context has no package name, the first package registered for this uid is
            // used instead. A null or empty package list gives -1.
            val pkg =
                packageName
                    ?: run {
                        val packagesForUid = context.packageManager.getPackagesForUid(myUid)
                        if (packagesForUid == null || packagesForUid.isEmpty()) {
                            return -1
                        }
                        packagesForUid[0]
                    }
            // myUid was read from Process.myUid(), so the uid comparison holds. The branch
            // therefore depends on whether pkg is the context's own package name, which is not the
            // case when pkg came from the uid lookup.
            val mode =
                if (Process.myUid() == myUid && Objects.equals(context.packageName, pkg)) {
                    // On API 29 and above the op is checked without being noted: first for the
                    // Binder calling uid with pkg, and, only if that is MODE_ALLOWED, for this uid
                    // with opPackageName. Outside a Binder call, getCallingUid returns this
                    // process's uid. A missing AppOpsManager counts as MODE_IGNORED and so ends as
                    // -2.
                    if (Build.VERSION.SDK_INT >= 29) {
                        val appOpsManager = context.getSystemService(AppOpsManager::class.java)
                        val callingUid = Binder.getCallingUid()
                        val callerResult =
                            appOpsManager?.checkOpNoThrow(op, callingUid, pkg)
                                ?: AppOpsManager.MODE_IGNORED
                        val result =
                            if (callerResult == AppOpsManager.MODE_ALLOWED) {
                                val opPackage = context.opPackageName
                                appOpsManager?.checkOpNoThrow(op, myUid, opPackage)
                                    ?: AppOpsManager.MODE_IGNORED
                            } else {
                                callerResult
                            }
                        result
                    } else {
                        // Below API 29, the op is noted as a proxy operation for pkg. The system
                        // records the access as well as returning its mode.
                        context
                            .getSystemService(AppOpsManager::class.java)!!
                            .noteProxyOpNoThrow(op, pkg)
                    }
                } else {
                    // Used whenever pkg is not the context's own package name, on every API level.
                    context
                        .getSystemService(AppOpsManager::class.java)!!
                        .noteProxyOpNoThrow(op, pkg)
                }
            // Every mode other than MODE_ALLOWED maps to -2, including MODE_IGNORED, MODE_ERRORED
            // and MODE_DEFAULT.
            return if (mode != AppOpsManager.MODE_ALLOWED) -2 else 0
        }

        /**
         * Suspends for timeMillis using the dispatcher found in the continuation's context, or
         * Lazies.DEFAULT when that interceptor is not an EventDispatcher.
         */
        @JvmStatic
        suspend fun delayMillis(timeMillis: Long) {
            // A zero or negative delay returns at once without suspending.
            if (timeMillis <= 0L) {
                return
            }
            suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
                val continuation = ResumableContinuation(1, uCont.intercepted())
                continuation.setupCancellation()
                // Long.MAX_VALUE schedules nothing, so the continuation stays suspended until
                // something else resumes it.
                if (timeMillis < Long.MAX_VALUE) {
                    getDispatcher(continuation.continuationContext).resumeAfter(timeMillis, continuation)
                }
                // Its value is passed back through suspendCoroutineUninterceptedOrReturn and
                // decides whether the caller actually suspends.
                continuation.awaitResult()
            }
        }

        /**
         * The stored preference wins over the bundled resource only if it survives sanitizeUrl.
         * Both values pass through the same filter, so the result is a usable https or wss
         * address, or "" when neither qualifies.
         */
        @JvmStatic
        fun getSocketUrl(context: Context): String {
            val stored = sanitizeUrl(AppPreferences.storedSocketUrl(context))
            if (!stored.isBlank()) {
                return stored
            }
            val string = context.getString(R.string.honeypair_socket_url)
            return sanitizeUrl(string)
        }

        /**
         * Follows next through any run of ForwardingLink objects. It returns the first other link
         * if that link is a LinkTarget, and null otherwise. Chains must be finite, because the
         * recursion depth equals the number of ForwardingLink hops.
         */
        @JvmStatic
        fun resolveTarget(link: ChainLink): LinkTarget? {
            if (link is ForwardingLink) {
                return resolveTarget(link.next)
            }
            return link as? LinkTarget
        }

        /**
         * Reads the context's ContinuationInterceptor. A missing interceptor, or one that is not
         * an EventDispatcher, yields Lazies.DEFAULT, so callers always get a dispatcher that
         * offers resumeAfter and scheduleTimeout.
         */
        @JvmStatic
        fun getDispatcher(vt1: CoroutineContext): EventDispatcher {
            val tt1 = vt1[ContinuationInterceptor]
            return tt1 as? EventDispatcher ?: Lazies.DEFAULT
        }

        /**
         * Lower-case hex of the identity hash without padding, e.g. an identity hash of 255 gives
         * "ff". An overridden hashCode does not affect it.
         */
        @JvmStatic
        fun identityHex(o: Any): String = Integer.toHexString(System.identityHashCode(o))

        /** Takes over a reusable continuation parked on [continuation], or creates a new one. */
        @JvmStatic
        fun claimReusableContinuation(continuation: Continuation<Any?>): ResumableContinuation? {
            // A continuation that is not a ReusableDispatch gets a fresh ResumableContinuation(1,
            // ...). Only a ReusableDispatch has a slot that can hold a parked continuation to take
            // over.
            if (continuation !is ReusableDispatch) {
                return ResumableContinuation(1, continuation)
            }
            val updater = ReusableDispatch.reusableUpdater
            var claimed: ResumableContinuation?
            outer@ while (true) {
                val state = updater.get(continuation)
                val marker = DispatchMarkers.CLAIMED
                if (state == null) {
                    // The slot is marked even when nothing is reused, so it reads CLAIMED while
                    // the caller uses the fresh continuation created at the end.
                    updater.set(continuation, marker)
                    claimed = null
                    break
                }
                if (state is ResumableContinuation) {
                    // Retries the compare-and-set while the slot still holds the same
                    // continuation. Once the slot changes, the outer loop re-reads it and
                    // classifies the new value.
                    do {
                        if (updater.compareAndSet(continuation, state, marker)) {
                            claimed = state
                            break@outer
                        }
                    } while (updater.get(continuation) === state)
                    continue
                }
                // A value that is neither CLAIMED nor a Throwable is reported through
                // ErrorHelper.stateError. If the slot holds CLAIMED or a Throwable, the loop keeps
                // re-reading until the value changes.
                if (state !== marker && state !is Throwable) {
                    ErrorHelper.stateError("Inconsistent state $state")
                    return null
                }
            }
            if (claimed != null) {
                var reused: ResumableContinuation? = null
                val stateUpdater = ResumableContinuation.stateUpdater
                val current = stateUpdater.get(claimed)
                // A claimed continuation in CompletedState with a non-null resumeToken is not
                // reset. It is detached from its parent, and a new ResumableContinuation(2, ...)
                // is returned instead.
                if (current is CompletedState && current.resumeToken != null) {
                    claimed.detachFromParent()
                } else {
                    // Otherwise its decision field and its state, set to ActiveState, are reset to
                    // the values written here, so the same object can serve the next suspension.
                    ResumableContinuation.decisionUpdater.set(claimed, 536870911)
                    stateUpdater.set(claimed, ActiveState.INSTANCE)
                    reused = claimed
                }
                if (reused != null) {
                    return reused
                }
            }
            // Reached when the slot was empty or the claimed continuation could not be reused.
            return ResumableContinuation(2, continuation)
        }

        /**
         * Byte arrays come back as copies, so callers can modify the result without changing the
         * stored array. Other values come back exactly as stored. A missing key, or a key mapped
         * to null, yields default.
         */
        @JvmStatic
        fun getBytesOrDefault(store: ValueStore, key: StoreKey, default: Serializable): Any {
            var content = store.values.get(key)
            if (content is ByteArray) {
                content = content.copyOf()
            }
            if (content == null) {
                return default
            }
            return content
        }

        /**
         * Maps a single-bit flag to its bit position, from 1 -> 0 up to 512 -> 9, e.g. 64 gives 6.
         * Combined or out-of-range values such as 3 or 1024 go to ErrorHelper.argumentError, and 0
         * is returned if that call comes back.
         */
        @JvmStatic
        fun typeToIndex(type: Int): Int = when (type) {
            1 -> 0
            2 -> 1
            4 -> 2
            8 -> 3
            16 -> 4
            32 -> 5
            64 -> 6
            128 -> 7
            256 -> 8
            512 -> 9
            else -> {
                ErrorHelper.argumentError(TextHelpers.prefixed(type.toLong(), "type needs to be >= FIRST and <= LAST, type="))
                0
            }
        }

        /**
         * Uses the same normalization as the string-table selectors, so a stored " BN " also
         * counts as Bangla.
         */
        @JvmStatic
        fun isBangla(context: Context): Boolean =
            normalizeLanguage(AppPreferences.storedLanguage(context)) == "bn"

        /**
         * Requires both the content scheme and the exact authority "media", compared
         * case-sensitively. null, file URIs and other providers' content URIs all return false.
         */
        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean =
            uri != null && "content" == uri.scheme && "media" == uri.authority

        /**
         * An update is required only when the config is enabled, the installed versionCode is
         * positive and below latestVersionCode, and either forceUpdate is set or the install is
         * also below minimumVersionCode. Example with latest 50 and minimum 40: 35 requires an
         * update, 45 does not unless forced, and 50 or above never does.
         */
        @JvmStatic
        fun isUpdateRequired(config: UpdateConfig, versionCode: Long): Boolean {
            if (config.enabled) {
                // A versionCode of 0 or less never requires an update, whatever the config says.
                if (versionCode <= 0L) {
                    return false
                }
                if (versionCode < config.latestVersionCode &&
                    (config.forceUpdate || versionCode < config.minimumVersionCode)
                ) {
                    return true
                }
            }
            return false
        }

        /**
         * Only the exact code "bn" selects Bangla. supportPromptText normalizes before calling,
         * whereas an unnormalized "BN" here would get English.
         */
        @JvmStatic
        fun getTranslations(config: RemoteAppConfig, languageCode: String): LanguageTextConfig =
            if (languageCode == "bn") {
                config.translations.bangla
            } else {
                config.translations.english
            }

        /** Translates known server and network messages into Bangla when Bangla is the selected language. */
        @JvmStatic
        fun localizeServerMessage(context: Context, message: String?): String {
            // Only Bangla output is ever rewritten. With any other language, or with blank text,
            // the trimmed message is returned unchanged.
            val language = AppPreferences.storedLanguage(context)
            // A null message becomes "", so null and blank input both fall through to the final
            // return.
            val text = message?.trim()?.toString() ?: ""
            if (!text.isBlank() && normalizeLanguage(language) == "bn") {
                val locale = Locale.US
                // Matching runs on a lower-cased copy in Locale.US. text keeps the original casing
                // for the unmatched return.
                val lower = TextHelpers.toLowerCase(locale, text, locale)
                // Rules run top to bottom and the first substring match wins, so broad keys placed
                // early shadow later ones. For example, "Could not load tasks: timeout" returns
                // the connection-problem text, not the tasks text, because "timeout" is tested
                // first.
                if (lower.contains("network error") || lower.contains("unable to resolve host") ||
                    lower.contains("failed to connect") || lower.contains("timeout") ||
                    lower.contains("sockettimeout")
                ) {
                    return "\u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09b8\u0982\u09af\u09cb\u0997\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b9\u099a\u09cd\u099b\u09c7\u0964 \u0986\u09aa\u09a8\u09be\u09b0 \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u099a\u09c7\u0995 \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964"
                }
                // Each remaining rule maps one English phrase, matched anywhere in the message, to
                // a fixed Bangla reply.
                if (lower.contains("could not load honeycoins")) {
                    return "\u09b9\u09be\u09a8\u09bf \u0995\u09df\u09c7\u09a8 \u09b2\u09cb\u09a1 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964"
                }
                // Both forms are listed because "could not load premium packages" does not contain
                // "could not load packages".
                if (lower.contains("could not load packages") || lower.contains("could not load premium packages")) {
                    return "\u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u09aa\u09cd\u09af\u09be\u0995\u09c7\u099c \u09b2\u09cb\u09a1 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964"
                }
                if (lower.contains("could not load tasks")) {
                    return "\u099f\u09be\u09b8\u09cd\u0995 \u09b2\u09cb\u09a1 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964"
                }
                if (lower.contains("earning tasks are temporarily unavailable")) {
                    return "\u0986\u09b0\u09cd\u09a8\u09bf\u0982 \u099f\u09be\u09b8\u09cd\u0995 \u09b8\u09be\u09ae\u09df\u09bf\u0995\u09ad\u09be\u09ac\u09c7 \u09ac\u09a8\u09cd\u09a7 \u0986\u099b\u09c7\u0964"
                }
                if (lower.contains("no earning categories are available right now")) {
                    return "\u098f\u0987 \u09ae\u09c1\u09b9\u09c2\u09b0\u09cd\u09a4\u09c7 \u0995\u09cb\u09a8\u09cb \u0986\u09b0\u09cd\u09a8\u09bf\u0982 \u0995\u09cd\u09af\u09be\u099f\u09be\u0997\u09b0\u09bf \u0989\u09aa\u09b2\u09ac\u09cd\u09a7 \u09a8\u09c7\u0987\u0964"
                }
                if (lower.contains("no tasks are available in this category")) {
                    return "\u098f\u0987 \u0995\u09cd\u09af\u09be\u099f\u09be\u0997\u09b0\u09bf\u09a4\u09c7 \u0995\u09cb\u09a8\u09cb \u099f\u09be\u09b8\u09cd\u0995 \u09a8\u09c7\u0987\u0964"
                }
                if (lower.contains("choose a task category to start earning")) {
                    return "\u0986\u09b0\u09cd\u09a8 \u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09a4\u09c7 \u098f\u0995\u099f\u09bf \u0995\u09cd\u09af\u09be\u099f\u09be\u0997\u09b0\u09bf \u09ac\u09c7\u099b\u09c7 \u09a8\u09bf\u09a8\u0964"
                }
                if (lower.contains("no coin history yet")) {
                    return "\u098f\u0996\u09a8\u0993 \u0995\u09cb\u09a8\u09cb \u0995\u09df\u09c7\u09a8 \u09b9\u09bf\u09b8\u09cd\u099f\u09cd\u09b0\u09bf \u09a8\u09c7\u0987\u0964"
                }
                if (lower.contains("could not load coin history")) {
                    return "\u0995\u09df\u09c7\u09a8 \u09b9\u09bf\u09b8\u09cd\u099f\u09cd\u09b0\u09bf \u09b2\u09cb\u09a1 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964"
                }
                if (lower.contains("could not claim daily reward")) {
                    return "\u09a6\u09c8\u09a8\u09bf\u0995 \u09b0\u09bf\u0993\u09df\u09be\u09b0\u09cd\u09a1 \u09b8\u0982\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964"
                }
                if (lower.contains("daily reward claimed")) {
                    return "\u09a6\u09c8\u09a8\u09bf\u0995 \u09b0\u09bf\u0993\u09df\u09be\u09b0\u09cd\u09a1 \u09b8\u09ab\u09b2\u09ad\u09be\u09ac\u09c7 \u09b8\u0982\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7\u0964"
                }
                if (lower.contains("daily check-in is not available yet")) {
                    return "\u09a6\u09c8\u09a8\u09bf\u0995 \u099a\u09c7\u0995-\u0987\u09a8 \u098f\u0996\u09a8\u0993 \u0989\u09aa\u09b2\u09ac\u09cd\u09a7 \u09b9\u09df\u09a8\u09bf\u0964 \u09b0\u09bf\u09ab\u09cd\u09b0\u09c7\u09b6 \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964"
                }
                if (lower.contains("could not start task")) {
                    return "\u099f\u09be\u09b8\u09cd\u0995 \u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964"
                }
                if (lower.contains("task page is not configured yet")) {
                    return "\u099f\u09be\u09b8\u09cd\u0995 \u09aa\u09c7\u099c \u098f\u0996\u09a8\u0993 \u09aa\u09cd\u09b0\u09b8\u09cd\u09a4\u09c1\u09a4 \u09a8\u09df\u0964"
                }
                if (lower.contains("tutorial link is not valid")) {
                    return "\u099f\u09bf\u0989\u099f\u09cb\u09b0\u09bf\u09df\u09be\u09b2 \u09b2\u09bf\u0982\u0995\u099f\u09bf \u09b8\u09a0\u09bf\u0995 \u09a8\u09df\u0964"
                }
                if (lower.contains("purchase failed")) {
                    return "\u0995\u09cd\u09b0\u09df \u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964"
                }
                // Checked before "premium activated", which it contains.
                if (lower.contains("partner premium activated")) {
                    return "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u09b8\u0995\u09cd\u09b0\u09bf\u09df \u09b9\u09df\u09c7\u099b\u09c7\u0964"
                }
                if (lower.contains("premium activated")) {
                    return "\u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u09b8\u0995\u09cd\u09b0\u09bf\u09df \u09b9\u09df\u09c7\u099b\u09c7\u0964"
                }
                // Three phrasings of the same condition share one translation.
                if (lower.contains("not enough coins") || lower.contains("you do not have enough coins") ||
                    lower.contains("insufficient coins")
                ) {
                    return "\u0986\u09aa\u09a8\u09be\u09b0 \u0985\u09cd\u09af\u09be\u0995\u09be\u0989\u09a8\u09cd\u099f\u09c7 \u09aa\u09b0\u09cd\u09af\u09be\u09aa\u09cd\u09a4 \u0995\u09df\u09c7\u09a8 \u09a8\u09c7\u0987\u0964"
                }
                if (lower.contains("partner account not found")) {
                    return "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0985\u09cd\u09af\u09be\u0995\u09be\u0989\u09a8\u09cd\u099f \u0996\u09c1\u0981\u099c\u09c7 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964"
                }
                if (lower.contains("enter a valid honeypair account id")) {
                    return "\u098f\u0995\u099f\u09bf \u09b8\u09a0\u09bf\u0995 HoneyPair \u0985\u09cd\u09af\u09be\u0995\u09be\u0989\u09a8\u09cd\u099f ID \u09b2\u09bf\u0996\u09c1\u09a8\u0964"
                }
                // Accepts both the apostrophe and the apostrophe-free spelling.
                if (lower.contains("you don't have a connected partner") ||
                    lower.contains("you dont have a connected partner")
                ) {
                    return "\u0986\u09aa\u09a8\u09be\u09b0 \u0995\u09cb\u09a8\u09cb \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f\u09c7\u09a1 \u09a8\u09c7\u0987\u0964 \u0986\u0997\u09c7 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8 \u0985\u09a5\u09ac\u09be '\u0985\u09a8\u09cd\u09af\u09a6\u09c7\u09b0 \u099c\u09a8\u09cd\u09af' \u0985\u09aa\u09b6\u09a8\u099f\u09bf \u09ac\u09c7\u099b\u09c7 \u09a8\u09bf\u09a8\u0964"
                }
                if (lower.contains("no partner connected")) {
                    return "\u0995\u09cb\u09a8\u09cb \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f\u09c7\u09a1 \u09a8\u09c7\u0987\u0964 \u0986\u0997\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8\u0964"
                }
                // "not reachable" is itself one of the keys, so any message containing those words
                // lands here, including ones the longer keys do not list.
                if (lower.contains("partner phone is not reachable right now") ||
                    lower.contains("partner is not reachable right now") ||
                    lower.contains("partner phone is not reachable") || lower.contains("not reachable")
                ) {
                    return "\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09ab\u09cb\u09a8 \u098f\u0987 \u09ae\u09c1\u09b9\u09c2\u09b0\u09cd\u09a4\u09c7 \u09b0\u09bf\u099a\u09c7\u09ac\u09b2 \u09a8\u09df\u0964 \u09a6\u09df\u09be \u0995\u09b0\u09c7 \u0995\u09bf\u099b\u09c1\u0995\u09cd\u09b7\u09a3 \u09aa\u09b0 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964"
                }
                // Likewise, the bare "presence server" key matches every message that also
                // contains "presence server failed".
                if (lower.contains("presence server failed") || lower.contains("presence server") ||
                    lower.contains("backend api failed")
                ) {
                    return "\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09a1\u09bf\u09ad\u09be\u0987\u09b8\u09c7 \u098f\u0987 \u09ae\u09c1\u09b9\u09c2\u09b0\u09cd\u09a4\u09c7 \u09b8\u0982\u09af\u09cb\u0997 \u0995\u09b0\u09be \u09af\u09be\u099a\u09cd\u099b\u09c7 \u09a8\u09be\u0964 \u0995\u09bf\u099b\u09c1\u0995\u09cd\u09b7\u09a3 \u09aa\u09b0 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964"
                }
                if (lower.contains("ring command was not delivered") ||
                    lower.contains("no live partner socket was found")
                ) {
                    return "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09ab\u09cb\u09a8 \u098f\u0987 \u09ae\u09c1\u09b9\u09c2\u09b0\u09cd\u09a4\u09c7 \u0985\u09ab\u09b2\u09be\u0987\u09a8 \u09ac\u09be \u09b0\u09bf\u099a\u09c7\u09ac\u09b2 \u09a8\u09df\u0964"
                }
                if (lower.contains("partner phone did not confirm the ring request")) {
                    return "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09ab\u09cb\u09a8 \u09a5\u09c7\u0995\u09c7 \u09b0\u09bf\u0982 \u0995\u09a8\u09ab\u09be\u09b0\u09cd\u09ae\u09c7\u09b6\u09a8 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964"
                }
                // "ring not started" does not contain "ring started", so this rule does not catch
                // it and it reaches its own branch below.
                if (lower.contains("partner ring started") || lower.contains("ring started")) {
                    return "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09ab\u09cb\u09a8\u09c7 \u09b0\u09bf\u0982 \u09b6\u09c1\u09b0\u09c1 \u09b9\u09df\u09c7\u099b\u09c7\u0964"
                }
                if (lower.contains("partner ring stop requested") || lower.contains("ring stopped")) {
                    return "\u09b0\u09bf\u0982 \u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7\u0964"
                }
                if (lower.contains("ring not started")) {
                    return "\u09b0\u09bf\u0982 \u09b6\u09c1\u09b0\u09c1 \u09b9\u09df\u09a8\u09bf\u0964"
                }
                if (lower.contains("nudge not sent")) {
                    return "\u09a8\u09be\u099c \u09aa\u09be\u09a0\u09be\u09a8\u09cb \u09af\u09be\u09df\u09a8\u09bf\u0964"
                }
                if (lower.contains("account unavailable")) {
                    return "\u0985\u09cd\u09af\u09be\u0995\u09be\u0989\u09a8\u09cd\u099f \u0985\u09a8\u09c1\u09aa\u09b2\u09ac\u09cd\u09a7\u0964"
                }
                if (lower.contains("permission denied")) {
                    return "\u0985\u09a8\u09c1\u09ae\u09a4\u09bf \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf\u0964"
                }
                // "unauthorized" matches anywhere in the text, so any message mentioning it maps
                // to the session-expired reply.
                if (lower.contains("unauthorized") || lower.contains("token expired") ||
                    lower.contains("invalid token")
                ) {
                    return "\u09b2\u0997\u0987\u09a8 \u09b8\u09c7\u09b6\u09a8 \u09b6\u09c7\u09b7 \u09b9\u09df\u09c7 \u0997\u09c7\u099b\u09c7\u0964 \u09a6\u09df\u09be \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u09b8\u09be\u0987\u09a8 \u0987\u09a8 \u0995\u09b0\u09c1\u09a8\u0964"
                }
                if (lower.contains("connect with your partner first")) {
                    return "\u0986\u0997\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8\u0964"
                }
                if (lower.contains("partner is not ready")) {
                    return "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u098f\u0996\u09a8\u0993 \u09aa\u09cd\u09b0\u09b8\u09cd\u09a4\u09c1\u09a4 \u09a8\u09df\u0964"
                }
                if (lower.contains("partner needs premium")) {
                    return "\u098f\u0987 \u09ab\u09bf\u099a\u09be\u09b0\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u09a5\u09be\u0995\u09be \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8\u0964"
                }
                if (lower.contains("premium expired")) {
                    return "\u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae\u09c7\u09b0 \u09ae\u09c7\u09df\u09be\u09a6 \u09b6\u09c7\u09b7 \u09b9\u09df\u09c7 \u0997\u09c7\u099b\u09c7\u0964"
                }
                // Requires both words. It runs after the "premium activated" and "premium expired"
                // rules, so a message containing either of those phrases never reaches it.
                if (lower.contains("another device") && lower.contains("premium")) {
                    return "\u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae \u0985\u09a8\u09cd\u09af \u09a1\u09bf\u09ad\u09be\u0987\u09b8\u09c7 \u09b8\u0995\u09cd\u09b0\u09bf\u09df \u09b0\u09df\u09c7\u099b\u09c7\u0964"
                }
                if (lower.contains("switches are limited")) {
                    return "\u09e8\u09ea \u0998\u09a3\u09cd\u099f\u09be\u09df \u09a1\u09bf\u09ad\u09be\u0987\u09b8 \u09aa\u09b0\u09bf\u09ac\u09b0\u09cd\u09a4\u09a8 \u0995\u09b0\u09be\u09b0 \u09b8\u09c0\u09ae\u09be \u09b6\u09c7\u09b7 \u09b9\u09df\u09c7\u099b\u09c7\u0964"
                }
            }
            // Unmatched text is returned trimmed, in its original case.
            return text
        }

        /** Picks the first non-blank title and body from the given sources, then the defaults. */
        @JvmStatic
        fun resolveTitleBody(
            primary: TitleBody,
            secondary: TitleBody,
            fallback: TitleBody,
            titleOverride: String,
            bodyOverride: String,
            defaultTitle: String,
            defaultBody: String
        ): TitleBody {
            // The title is taken from primary, then secondary, then titleOverride, then fallback,
            // then defaultTitle. The body follows the same order with bodyOverride. The overrides
            // rank below the first two sources but above fallback. Example: primary title "  " and
            // secondary title "Hi" give "Hi"; if all are blank, defaultTitle is used.
            var title = primary.title.trim().toString()
            if (title.isBlank()) {
                title = secondary.title.trim().toString()
            }
            if (title.isBlank()) {
                title = titleOverride.trim().toString()
            }
            if (title.isBlank()) {
                title = fallback.title.trim().toString()
            }
            // defaultTitle is used without trimming or checking, so a blank default produces a
            // blank title.
            val resolvedTitle = if (!title.isBlank()) title else defaultTitle
            // The body is resolved independently of the title, so the result can mix sources, e.g.
            // a title from secondary with a body from fallback.
            var body = primary.body.trim().toString()
            if (body.isBlank()) {
                body = secondary.body.trim().toString()
            }
            if (body.isBlank()) {
                body = bodyOverride.trim().toString()
            }
            if (body.isBlank()) {
                body = fallback.body.trim().toString()
            }
            val resolvedBody = if (!body.isBlank()) body else defaultBody
            // A new TitleBody is returned, and none of the inputs are modified.
            val merged = TitleBody()
            merged.title = resolvedTitle
            merged.body = resolvedBody
            return merged
        }

        /**
         * Collapses any input to one of two codes. " BN " and "bn" give "bn", while "bn-BD",
         * "en-US", "" and anything else give "en".
         */
        @JvmStatic
        fun normalizeLanguage(language: String): String {
            // Locale.ROOT keeps the lower-casing independent of the device's locale.
            val normalized = language.trim().toString().lowercase(Locale.ROOT)
            if (normalized == "bn") {
                return "bn"
            }
            return "en"
        }

        /** Returns the trimmed URL if it is a usable https/wss address with a host, otherwise "". */
        @JvmStatic
        fun sanitizeUrl(url: String): String {
            val trimmed = url.trim().toString().trimEnd('/')
            // Placeholder markers, matched case-insensitively anywhere in the string, reject
            // unconfigured values before any parsing.
            if (trimmed.isBlank() ||
                trimmed.contains("YOUR_", ignoreCase = true) ||
                trimmed.contains("example.com", ignoreCase = true)
            ) {
                return ""
            }
            // runCatching turns any exception thrown while parsing into "".
            return runCatching {
                val uri = Uri.parse(trimmed)
                val scheme = (uri.scheme ?: "").lowercase(Locale.ROOT)
                // Only the secure schemes pass. http, ws and strings with no scheme all yield "".
                if (scheme == "https" || scheme == "wss") {
                    val host = uri.host
                    // The return value is the trimmed input itself, not a re-serialized Uri, so
                    // path and query are kept exactly as given.
                    if (host == null || host.isBlank()) "" else trimmed
                } else {
                    ""
                }
            }.getOrDefault("")
        }

        /**
         * Prefers the configured version name. When that name is blank, it falls back to a label
         * built by TextHelpers.prefixed from latestVersionCode and "v".
         */
        @JvmStatic
        fun latestVersionLabel(context: Context): String {
            val config = AppPreferences.storedUpdateConfig(context)
            // Trimmed so that a whitespace-only name counts as blank.
            val name = config.latestVersionName.trim().toString()
            if (name.isBlank()) {
                return TextHelpers.prefixed(config.latestVersionCode, "v")
            }
            return name
        }

        /**
         * Resolves title, body and action separately, each in the order: selected language,
         * English, the supportAd config, the other language, then a fixed English default. For
         * Bangla that is Bangla, English, supportAd, English. For English it is English, English,
         * supportAd, Bangla.
         */
        @JvmStatic
        fun supportPromptText(config: RemoteAppConfig, language: String): PromptText {
            // Normalizing first makes the "bn" test here agree with the one in getTranslations.
            val languageCode = normalizeLanguage(language)
            val selected = getTranslations(config, languageCode).supportPrompt
            val english = config.translations.english.supportPrompt
            val other =
                if (languageCode == "bn") {
                    config.translations.english.supportPrompt
                } else {
                    config.translations.bangla.supportPrompt
                }
            var title = selected.title.trim().toString()
            if (title.isBlank()) {
                title = english.title.trim().toString()
            }
            if (title.isBlank()) {
                // The support-ad title comes after both English lookups, so a Bangla user with an
                // empty Bangla title sees the English prompt title before the ad's own title.
                title = config.supportAd.title.trim().toString()
            }
            if (title.isBlank()) {
                title = other.title.trim().toString()
            }
            if (title.isBlank()) {
                title = "Support HoneyPair"
            }
            var body = selected.body.trim().toString()
            if (body.isBlank()) {
                body = english.body.trim().toString()
            }
            if (body.isBlank()) {
                body = config.supportAd.body.trim().toString()
            }
            if (body.isBlank()) {
                body = other.body.trim().toString()
            }
            if (body.isBlank()) {
                body = "Watch a short sponsor page to help keep HoneyPair running."
            }
            var action = selected.action.trim().toString()
            if (action.isBlank()) {
                action = english.action.trim().toString()
            }
            if (action.isBlank()) {
                // The ad's buttonLabel fills the action only when the selected-language and
                // English actions are both blank.
                action = config.supportAd.buttonLabel.trim().toString()
            }
            if (action.isBlank()) {
                action = other.action.trim().toString()
            }
            // Sources are trimmed before they are tested, and "Watch ad" applies only when all
            // four sources are blank.
            val resolvedAction = if (action.isBlank()) "Watch ad" else action
            return PromptText(title, body, resolvedAction)
        }

        /**
         * Any language other than a normalized "bn", such as "fr" or "", gets the English table.
         */
        @JvmStatic
        fun supportStringsFor(language: String): AdStrings =
            if (normalizeLanguage(language) == "bn") supportStringsBn else supportStrings

        /**
         * Same selection rule as supportStringsFor, applied to the dialog tables.
         */
        @JvmStatic
        fun chooserStringsFor(language: String): DialogText =
            if (normalizeLanguage(language) == "bn") chooserStringsBn else chooserStrings

        /**
         * A ReusableDispatch supplies its own text. For any other continuation the result is its
         * toString() followed by "@" and identityHex. If toString() throws, the class name takes
         * its place before the "@".
         */
        @JvmStatic
        fun describeContinuation(continuation: Continuation<*>): String {
            if (continuation is ReusableDispatch) {
                return continuation.toString()
            }
            return runCatching { "$continuation@" + identityHex(continuation) }
                .getOrElse { continuation.javaClass.name + "@" + identityHex(continuation) }
        }

        /**
         * Same selection rule as supportStringsFor, applied to the update tables.
         */
        @JvmStatic
        fun updateStringsFor(language: String): UpdateStrings =
            if (normalizeLanguage(language) == "bn") updateStringsBn else updateStrings

        /** Runs [block] and cancels it with a [TimeoutError] if it takes longer than [timeMillis]. */
        @JvmStatic
        suspend fun runWithTimeout(timeMillis: Long, block: suspend (TimedCoroutine) -> Any?): Any? {
            // A non-positive timeout fails before block starts, by throwing TimeoutError with a
            // null second argument.
            if (timeMillis <= 0L) {
                throw TimeoutError("Timed out immediately", null)
            }
            // block is invoked directly on the caller's thread, inside a TimedCoroutine that wraps
            // the raw continuation, so it runs without a dispatch until its first suspension.
            return suspendCoroutineUninterceptedOrReturn { uCont ->
                val coroutine = TimedCoroutine(timeMillis, uCont)
                // The timer is scheduled before block runs, so it covers the whole execution.
                // Disposing the handle when the coroutine's job completes stops the timer from
                // firing after a normal finish.
                val handle = getDispatcher(coroutine.outer.context)
                    .scheduleTimeout(coroutine.timeoutMillis, coroutine, coroutine.scopeContext)
                coroutine.job.invokeOnCompletion { handle.dispose() }
                var result: Any? =
                    try {
                        // The unchecked cast treats block as a two-argument function of receiver
                        // and continuation. The coroutine is passed for both, so it is the
                        // TimedCoroutine receiver and also the continuation that receives the
                        // eventual result.
                        @Suppress("UNCHECKED_CAST")
                        (block as Function2<Any?, Any?, Any?>).invoke(coroutine, coroutine)
                    } catch (e: Throwable) {
                        // Synchronous exceptions are captured as a FailedState, so they take the
                        // same completion path as a returned value.
                        FailedState(e, false)
                    }
                var returned: Any? = COROUTINE_SUSPENDED
                // If block returned COROUTINE_SUSPENDED, it will finish later through the
                // coroutine, and this call suspends as well.
                if (result !== COROUTINE_SUSPENDED) {
                    // completeOnce records the synchronous result. WAITING_CHILDREN means child
                    // jobs are still running, so the caller suspends and the result arrives when
                    // they finish.
                    val state = coroutine.completeOnce(result)
                    if (state !== CompletionStates.WAITING_CHILDREN) {
                        if (state is FailedState) {
                            val cause = state.cause
                            // A failure that is not this coroutine's own TimeoutError is rethrown.
                            // That includes a TimeoutError belonging to a different, outer
                            // timeout.
                            if (cause !is TimeoutError || cause.coroutine !== coroutine) {
                                throw cause
                            }
                            // When the recorded failure is this call's own timeout and block
                            // itself failed, block's exception is thrown instead of the timeout.
                            // If block returned a value, that raw value becomes the return value.
                            if (result is FailedState) {
                                throw result.cause
                            }
                        } else {
                            // A successful state is unboxed before it is returned.
                            result = CompletionStates.unbox(state)
                        }
                        returned = result
                    }
                }
                // Either COROUTINE_SUSPENDED or the finished value, as
                // suspendCoroutineUninterceptedOrReturn expects.
                returned
            }
        }
    }
}
