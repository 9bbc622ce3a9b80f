/*
 * Drives the home screen that shows a connected partner's status, battery, plan state, today's app
 * usage and recently used apps, plus an announcement card, an ad banner and quick actions such as
 * ringing the partner. Views are looked up once in onViewCreated into lateinit fields, and most
 * refresh methods return early until those fields exist, so lifecycle callbacks can call them in
 * any order. Background work goes through runInBackground, AllowedSet.enqueue or the partner
 * poller, and their callbacks feed results back into methods such as applyUsageSummary. Broadcast
 * receivers registered in onStart and removed in onStop keep presence, inbox and ring state
 * current. Ring state lives in fragment fields rather than in the dialog, so a reopened dialog can
 * pick up a ring that is already running.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.app.Fragment
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.graphics.toColorInt

import com.dallerio.honeypair.PresenceStatus
import com.dallerio.honeypair.R
import com.dallerio.honeypair.RemoteAppConfig

import java.util.Calendar
import java.util.concurrent.Executors

/**
 * Hosts every home-screen panel. Nearly all helpers call requireActivityOrFail, so they must run
 * only while the fragment is attached.
 */
class HomeFragment : Fragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var partnerName: TextView
    lateinit var partnerStatus: TextView
    lateinit var partnerBatteryChip: LinearLayout
    lateinit var partnerBatteryIcon: ImageView
    lateinit var partnerBatteryText: TextView
    lateinit var healthSubtitle: TextView
    lateinit var planStatusCard: View
    lateinit var planMeName: TextView
    lateinit var planMeDays: TextView
    lateinit var planMeDetail: TextView
    lateinit var planMeProgress: ProgressBar
    lateinit var planPartnerDivider: View
    lateinit var planPartnerRow: View
    lateinit var planPartnerName: TextView
    lateinit var planPartnerDays: TextView
    lateinit var planPartnerDetail: TextView
    lateinit var planPartnerProgress: ProgressBar
    lateinit var usageUpdated: TextView
    lateinit var usageSyncAction: TextView
    lateinit var usageList: LinearLayout
    lateinit var usageEmpty: TextView
    lateinit var notifyBadge: TextView
    lateinit var recentAppsList: LinearLayout
    lateinit var recentAppsEmpty: TextView
    /**
     * True while a usage sync is running. It disables the sync action in updateSyncButton and
     * makes loadLatestSync return early, and retryLastRequest clears it.
     */
    @JvmField var syncing = false
    /**
     * A single worker thread, so tasks submitted here run one at a time in submission order.
     * onDestroy shuts it down with shutdownNow.
     */
    @JvmField val backgroundExecutor = Executors.newSingleThreadExecutor(NamedThreadFactory(7))
    /**
     * Bound to the main looper, so runnables posted here, such as the ring countdown tick, may
     * touch views.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    lateinit var repository: AllowedSet
    var partnerPoller: AccountObserver? = null
    lateinit var announcementCard: View
    lateinit var announcementTitle: TextView
    lateinit var announcementMessage: TextView
    /**
     * Holds the apps from the last usage summary that had non-zero usage. refreshRecentApps
     * re-renders from this list without a new request, and refreshConnectionState empties it on
     * disconnect.
     */
    var recentApps: List<AccountInfo> = emptyList()
    var partnerUsage: List<BalanceValue> = emptyList()
    /**
     * Starts as a default config and is reapplied on every onResume through applyRemoteConfig.
     */
    @JvmField var remoteConfig: RemoteAppConfig = RemoteAppConfig()
    lateinit var adBannerContainer: View
    lateinit var adBannerImage: ImageView
    lateinit var adBannerTitle: TextView
    lateinit var adBannerSubtitle: TextView
    /**
     * Incremented once per banner bind in applyRemoteConfig. Each Glide load is tagged with the
     * value current when it started.
     */
    @JvmField var adBannerLoadCount = 0
    /**
     * Set before the first banner request, so loadAdBanner does its background work only while
     * this stays false.
     */
    @JvmField var adBannerRequested = false
    /**
     * Volatile because onDestroy writes it on the main thread while work running on other threads
     * may read it.
     */
    @Volatile
    @JvmField var destroyed = false
    @JvmField var nudgeInProgress = false
    /**
     * The pending sync tick runnable on mainHandler. retryLastRequest removes it before clearing
     * the field, so it cannot fire against reset state.
     */
    @JvmField var tickRunnable: Runnable? = null
    var presenceReceiverRegistered = false
    var notificationReceiverRegistered = false
    /**
     * The three receivers share one class and are told apart by the integer passed with the
     * fragment: 1 for presence, 0 for the inbox and 2 for ring events, matching the filters built
     * in onStart.
     */
    val presenceReceiver = RingStateReceiver(this, 1)
    val notificationReceiver = RingStateReceiver(this, 0)
    var lastSyncTime = 0L
    @JvmField var syncStartTime = 0L
    var retryCount = 0
    /**
     * The single active ring countdown. cancelRingTick removes it from mainHandler before a new
     * one is posted.
     */
    @JvmField var ringTickRunnable: RingTick? = null
    /**
     * The three views of the open ring dialog, kept as fields so code outside ringPartner can
     * reach them. They are nulled on dismiss when no request is pending, and always in
     * onDestroyView.
     */
    @JvmField var ringMessage: TextView? = null
    @JvmField var ringBar: ProgressBar? = null
    @JvmField var ringButton: TextView? = null
    var ringActive: Boolean = false
    /**
     * A blank value means no ring is running; a non-blank value is the id a stop request is sent
     * with.
     */
    @JvmField var ringTargetId = ""
    @JvmField var ringStartTime = 0L
    /**
     * 300000 ms is five minutes, the same limit the ring dialog text promises and the upper bound
     * in beginRingCountdown.
     */
    @JvmField var ringDurationMillis = 300000L
    /**
     * Set while a start or stop request is in flight. It blocks a second request and keeps the
     * dialog view references alive after dismissal.
     */
    @JvmField var ringRequestPending: Boolean = false
    var ringReceiverRegistered = false
    val ringReceiver = RingStateReceiver(this, 2)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_nav_home, container, false)

    /**
     * The destroyed flag is set before shutdownNow, so work on other threads can see it even if
     * its interruption arrives late.
     */
    override fun onDestroy() {
        destroyed = true
        backgroundExecutor.shutdownNow()
        super.onDestroy()
    }

    /**
     * Tears down in a fixed order: sync tick and state, ring tick, dialog view references, partner
     * poller, then the banner's Glide request. The last step is guarded because onDestroyView can
     * run even if the view was never fully bound.
     */
    override fun onDestroyView() {
        retryLastRequest()
        cancelRingTick()
        ringMessage = null
        ringBar = null
        ringButton = null
        partnerPoller?.dispose()
        if (::adBannerImage.isInitialized) {
            // Glide is cleared on the same application context it was loaded with, so the
            // in-flight banner load is cancelled and its bitmap can be released.
            com.bumptech.glide.Glide.with(requireActivityOrFail().applicationContext).clear(adBannerImage)
            adBannerImage.setImageDrawable(null)
        }
        super.onDestroyView()
    }

    /**
     * The partnerName check confirms onViewCreated has bound the views. It re-runs the static text
     * so a language change made elsewhere shows up when the user returns.
     */
    override fun onResume() {
        super.onResume()
        if (::partnerName.isInitialized) {
            view?.let(::bindStaticText)
            refreshConnectionState()
            loadLatestSync()
            loadAdBanner()
            refreshNotifyBadge()
            refreshRecentApps()
            // Reapplies whatever config the fragment currently holds, so announcement and banner
            // texts follow the current language.
            applyRemoteConfig(remoteConfig)
        }
    }

    /**
     * Each registration is guarded by its flag, so repeated onStart calls never register a
     * receiver twice. Status, badge and recent apps are refreshed afterwards to cover broadcasts
     * missed while stopped.
     */
    override fun onStart() {
        super.onStart()
        if (!presenceReceiverRegistered) {
            val activity = requireActivityOrFail()
            val presenceFilter = IntentFilter("com.dallerio.honeypair.PARTNER_PRESENCE_CHANGED")
            activity.registerReceiverCompat(presenceReceiver, presenceFilter, 4)
            presenceReceiverRegistered = true
        }
        if (!notificationReceiverRegistered) {
            val activity = requireActivityOrFail()
            val notificationFilter = IntentFilter("com.dallerio.honeypair.NOTIFICATION_INBOX_CHANGED")
            activity.registerReceiverCompat(notificationReceiver, notificationFilter, 4)
            notificationReceiverRegistered = true
        }
        // A single receiver handles both the ring-started and ring-stopped actions.
        if (!ringReceiverRegistered) {
            val ringFilter = IntentFilter().apply {
                addAction("com.dallerio.honeypair.action.PARTNER_RING_STARTED")
                addAction("com.dallerio.honeypair.action.PARTNER_RING_STOPPED")
            }
            requireActivityOrFail().registerReceiverCompat(ringReceiver, ringFilter, 4)
            ringReceiverRegistered = true
        }
        refreshPartnerStatus()
        refreshNotifyBadge()
        refreshRecentApps()
    }

    /**
     * Unregisters in reverse order of registration and ignores any failure, for example when the
     * receiver is already gone. The flag is still cleared so the next onStart registers again.
     */
    override fun onStop() {
        if (ringReceiverRegistered) {
            try {
                requireActivityOrFail().unregisterReceiver(ringReceiver)
            } catch (ignored: Throwable) {
            }
            ringReceiverRegistered = false
        }
        if (notificationReceiverRegistered) {
            try {
                requireActivityOrFail().unregisterReceiver(notificationReceiver)
            } catch (ignored: Throwable) {
            }
            notificationReceiverRegistered = false
        }
        if (presenceReceiverRegistered) {
            try {
                requireActivityOrFail().unregisterReceiver(presenceReceiver)
            } catch (ignored: Throwable) {
            }
            presenceReceiverRegistered = false
        }
        super.onStop()
    }

    /**
     * Creates the repository and poller first, because loadLatestSync and the observe call at the
     * end depend on them. It then binds every view before any refresh method runs, since those
     * methods read the lateinit fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        repository = AllowedSet(requireActivityOrFail())
        partnerPoller = AccountObserver(requireActivityOrFail())
        announcementCard = view.findViewById(R.id.homeAnnouncementCard)
        announcementTitle = view.findViewById(R.id.homeAnnouncementTitle)
        announcementMessage = view.findViewById(R.id.homeAnnouncementMessage)
        adBannerContainer = view.findViewById(R.id.homeAdBannerContainer)
        adBannerImage = view.findViewById(R.id.homeAdBannerImage)
        adBannerTitle = view.findViewById(R.id.homeAdBannerTitle)
        adBannerSubtitle = view.findViewById(R.id.homeAdBannerSubtitle)
        partnerName = view.findViewById(R.id.homePartnerName)
        partnerStatus = view.findViewById(R.id.homePartnerStatus)
        partnerBatteryChip = view.findViewById(R.id.homeBatteryChip)
        partnerBatteryIcon = view.findViewById(R.id.homeBatteryIcon)
        partnerBatteryText = view.findViewById(R.id.homeBatteryText)
        healthSubtitle = view.findViewById(R.id.homeHealthSubtitle)
        planStatusCard = view.findViewById(R.id.homePlanStatusCard)
        planMeName = view.findViewById(R.id.homePlanMeName)
        planMeDays = view.findViewById(R.id.homePlanMeDays)
        planMeDetail = view.findViewById(R.id.homePlanMeDetail)
        planMeProgress = view.findViewById(R.id.homePlanMeProgress)
        planPartnerDivider = view.findViewById(R.id.homePlanPartnerDivider)
        planPartnerRow = view.findViewById(R.id.homePlanPartnerRow)
        planPartnerName = view.findViewById(R.id.homePlanPartnerName)
        planPartnerDays = view.findViewById(R.id.homePlanPartnerDays)
        planPartnerDetail = view.findViewById(R.id.homePlanPartnerDetail)
        planPartnerProgress = view.findViewById(R.id.homePlanPartnerProgress)
        usageUpdated = view.findViewById(R.id.homeUsageUpdated)
        usageSyncAction = view.findViewById(R.id.homeUsageSyncAction)
        usageList = view.findViewById(R.id.homeUsageList)
        usageEmpty = view.findViewById(R.id.homeUsageEmpty)
        notifyBadge = view.findViewById(R.id.homeNotifyBadge)
        recentAppsList = view.findViewById(R.id.homeRecentAppsList)
        recentAppsEmpty = view.findViewById(R.id.homeRecentAppsEmpty)
        val partnerCard = view.findViewById<View>(R.id.homePartnerCard)
        val notifyButton = view.findViewById<View>(R.id.homeNotifyButton)
        val quickNudge = view.findViewById<View>(R.id.homeQuickNudge)
        val quickRing = view.findViewById<View>(R.id.homeQuickRing)
        val quickPermissions = view.findViewById<View>(R.id.homeQuickPermissions)
        val recentAppsAction = view.findViewById<View>(R.id.homeRecentAppsAction)
        val usageAction = view.findViewById<View>(R.id.homeUsageAction)
        // Each control gets its own listener with a distinct integer from 1 to 8. Recent-app rows
        // built in refreshRecentApps use 0.
        partnerCard.setOnClickListener(HomeClickListener(this, 1))
        notifyButton.setOnClickListener(HomeClickListener(this, 2))
        quickNudge.setOnClickListener(HomeClickListener(this, 3))
        quickRing.setOnClickListener(HomeClickListener(this, 4))
        quickPermissions.setOnClickListener(HomeClickListener(this, 5))
        recentAppsAction.setOnClickListener(HomeClickListener(this, 6))
        usageAction.setOnClickListener(HomeClickListener(this, 7))
        usageSyncAction.setOnClickListener(HomeClickListener(this, 8))
        // The partner card and notify button get different scale factors; the remaining controls
        // share the press effect.
        OsVersion.applyScale(partnerCard, 0.97f)
        OsVersion.applyScale(notifyButton, 0.88f)
        OsVersion.applyPressEffect(quickNudge, quickRing, quickPermissions, recentAppsAction, usageAction, usageSyncAction)
        // The heart views are looked up as nullable, so a layout without them skips the animation
        // instead of crashing.
        view.findViewById<View?>(R.id.homeTitleHeart)?.let { OsVersion.animateHeart(it) }
        view.findViewById<View?>(R.id.homePartnerAvatarHeart)?.let { OsVersion.animateHeart(it) }
        bindStaticText(view)
        refreshNotifyBadge()
        refreshRecentApps()
        refreshPlanStatus()
        refreshConnectionState()
        // Two callbacks with codes 0 and 3 are registered on the poller; disposal happens in
        // onDestroyView.
        partnerPoller?.observe(HomeTaskCallback(this, 0), HomeTaskCallback(this, 3))
        loadLatestSync()
        loadAdBanner()
    }

    /**
     * Returns early when called before onViewCreated, for example from the inbox receiver or
     * onStart on the first pass.
     */
    fun refreshNotifyBadge() {
        if (!::notifyBadge.isInitialized) {
            return
        }
        // Loads every stored notification and counts the unread ones. Any count above zero shows
        // the badge.
        val unread = NotificationStore.loadAll(requireActivityOrFail()).count { !it.read }
        notifyBadge.visibility = if (unread > 0) View.VISIBLE else View.GONE
        // The badge is shown as a plain dot without a count.
        notifyBadge.text = ""
    }

    /**
     * Resets sync state rather than resending anything: it removes the pending tick, clears
     * syncing, the start time and the retry count, then repaints the sync action if it is bound.
     * onDestroyView calls it so no tick outlives the view.
     */
    fun retryLastRequest() {
        tickRunnable?.let { mainHandler.removeCallbacks(it) }
        tickRunnable = null
        syncing = false
        syncStartTime = 0L
        retryCount = 0
        if (::usageSyncAction.isInitialized) {
            updateSyncButton()
        }
    }

    /**
     * Returns all ring fields to idle, including the five-minute default duration, and stops the
     * countdown. It then restores the action button to its enabled "Play ring" look and shows the
     * given message as plain status text. Every view argument may be null when the dialog is gone.
     */
    fun resetRingState(view: TextView?, bar: ProgressBar?, button: TextView?, message: String) {
        ringTargetId = ""
        ringStartTime = 0L
        ringDurationMillis = 300000L
        ringRequestPending = false
        cancelRingTick()
        bar?.progress = 0
        bar?.visibility = View.GONE
        button?.isEnabled = true
        button?.alpha = 1.0f
        button?.text = localize("Play ring", "\u09b0\u09bf\u0982 \u09a6\u09bf\u09a8")
        if (view != null) {
            clearButtonStyle(view)
        }
        view?.text = message
    }

    /**
     * Wraps the task and its result callback, with the fragment, into the two listener objects
     * that AuthTokenUtils.attachListeners takes. Callers pass the work and the result handling
     * separately.
     */
    fun runInBackground(task: Function1<Any?, Any?>, callback: Function1<Any?, Any?>) {
        AuthTokenUtils.attachListeners(HomeTokenTask(callback, this, task), ContinuationLambda(9, callback, this))
    }

    /**
     * Shows minutes and zero-padded seconds, and negative input clamps to zero. For example,
     * 125000 ms gives 125 s, shown as "2:05", and -500 ms gives "0:00".
     */
    fun formatDuration(millis: Long): String {
        val seconds = (millis / 1000L).coerceAtLeast(0L)
        return "${seconds / 60L}:" + (seconds % 60L).toString().padStart(2, '0')
    }

    /**
     * Uses the default Calendar, so midnight is in the device's current time zone. loadLatestSync
     * uses it to ask for today's data only.
     */
    fun startOfDay(millis: Long): Long = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * Strips the background, padding and color set on a status TextView, so it reads as plain grey
     * text however it was styled before.
     */
    fun clearButtonStyle(view: TextView?) {
        view?.background = null
        view?.setPadding(0, 0, 0, 0)
        view?.setTextColor("#7A6B6E".toColorInt())
    }

    /**
     * Accepts only an https scheme (in any letter case) with a non-blank host, after trimming. A
     * parse failure or relative input yields false. applyRemoteConfig uses it to decide whether
     * the banner is clickable.
     */
    fun isSecureUrl(s: String): Boolean = try {
        val uri = Uri.parse(s.trim())
        val host = uri.host
        uri.scheme.equals("https", ignoreCase = true) && host != null && !host.isBlank()
    } catch (ignored: Throwable) {
        false
    }

    /**
     * Takes the newest updatedAt across both lists, skipping null values. With both lists empty or
     * without timestamps it returns 0, which applyUsageSummary treats as "Waiting for sync".
     */
    fun latestUsageTime(
        list: List<AccountInfo>,
        list2: List<BalanceValue>
    ): Long {
        val latestApp = list.mapNotNull(AccountInfo::updatedAt).maxOrNull() ?: 0L
        val latestOther = list2.mapNotNull(BalanceValue::updatedAt).maxOrNull() ?: 0L
        return maxOf(latestApp, latestOther)
    }

    /**
     * The 90% width is set after show(), once the window exists, so the dialog is not left at its
     * default width. On a 1080 px screen the dialog is 972 px wide. A transparent window
     * background lets the card's own rounded drawable show.
     */
    fun showCenteredDialog(dialog: Dialog, layout: LinearLayout) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layout)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setDimAmount(0.55f)
        dialog.show()
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Returns true only when the result is a premium-required case, after handing the result's
     * premium data and message to NotificationStore.show. Callers use false to go on with their
     * own error handling.
     */
    fun handleResultError(result: Result2): Boolean {
        if (!HoneyPairHelper.isPremiumRequired(result)) {
            return false
        }
        NotificationStore.show(requireActivityOrFail(), result.premium, result.message)
        return true
    }

    /**
     * Builds and shows the ring dialog. It checks the partner connection first. When a ring is
     * already running it reopens in ringing mode and resumes the countdown. Otherwise, with
     * requestNow set, it starts a request straight away. The action button switches between
     * requestRing and stopRinging based on ringTargetId at click time, not when the dialog was
     * built.
     */
    fun ringPartner(requestNow: Boolean) {
        val activity = requireActivityOrFail()
        // Without a partner, only an info dialog is shown. Its positive button runs
        // HomeFragmentAction with code 0, and no ring state is touched.
        if (!PrefsHelper.isPartnerConnected(activity)) {
            showInfoDialog(
                title = localize(
                    "Partner not connected",
                    "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f\u09c7\u09a1 \u09a8\u09df"
                ),
                message = localize(
                    "Connect with your partner first. Ring Partner works only when both partners connect each other.",
                    "\u0986\u0997\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8\u0964 \u09a6\u09c1\u099c\u09a8 \u09a6\u09c1\u099c\u09a8\u0995\u09c7 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09b2\u09c7 \u09a4\u09ac\u09c7\u0987 \u09b0\u09bf\u0982 \u0995\u09b0\u09be \u09af\u09be\u09ac\u09c7\u0964"
                ),
                positive = localize("Open Pair", "\u09aa\u09c7\u09df\u09be\u09b0 \u0996\u09c1\u09b2\u09c1\u09a8"),
                negative = localize("Close", "\u09ac\u09a8\u09cd\u09a7"),
                callback = { HomeFragmentAction(this, 0).invoke() }
            )
            return
        }
        // The tone label comes from the stored ringtone id, looked up in the "ring" catalog.
        val selectedSound = SoundCatalog.findOption("ring", PrefsHelper.getRingtoneId(activity))
        val statusText = TextView(activity).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(0, dpToPx(14), 0, 0) }
            EnumUtils.setStyledText(
                this,
                if (ringTargetId.isBlank()) {
                    localize(
                        "Your partner's phone will ring for up to 5 minutes when it is reachable.",
                        "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09ab\u09cb\u09a8 \u09b0\u09bf\u099a\u09c7\u09ac\u09b2 \u09a5\u09be\u0995\u09b2\u09c7 \u09b8\u09b0\u09cd\u09ac\u09cb\u099a\u09cd\u099a \u09eb \u09ae\u09bf\u09a8\u09bf\u099f \u09b0\u09bf\u0982 \u09ac\u09be\u099c\u09ac\u09c7\u0964"
                    )
                } else {
                    localize("Ringing...", "\u09b0\u09bf\u0982 \u09ac\u09be\u099c\u099b\u09c7...")
                },
                "#7A6B6E",
                13.5f
            )
            typeface = FontLoader.load(activity, R.font.poppins)
            setLineSpacing(dpToPx(3).toFloat(), 1.0f)
        }
        // The bar runs from 0 to 1000, the scale beginRingCountdown sets, and shows only while a
        // ring is running.
        val progress = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(8)
            ).apply { setMargins(0, dpToPx(14), 0, 0) }
            max = 1000
            this.progress = 0
            visibility = if (!ringTargetId.isBlank()) View.VISIBLE else View.GONE
            progressTintList = ColorStateList.valueOf("#D67472".toColorInt())
            progressBackgroundTintList = ColorStateList.valueOf("#F0DFDD".toColorInt())
        }
        val dialog = Dialog(activity)
        val card = makeDialogCard(
            title = localize("Ring Partner", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u0995\u09c7 \u09b0\u09bf\u0982 \u0995\u09b0\u09c1\u09a8"),
            msg = localize(
                "Use this when you need your partner's attention. Selected tone: ${selectedSound.label}.",
                "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09ae\u09a8\u09cb\u09af\u09cb\u0997 \u09a6\u09b0\u0995\u09be\u09b0 \u09b9\u09b2\u09c7 \u098f\u099f\u09bf \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09c1\u09a8\u0964 \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09bf\u09a4 \u099f\u09cb\u09a8: " +
                    selectedSound.label + "\u0964"
            )
        ).apply {
            addView(statusText)
            addView(progress)
        }
        val buttons = LinearLayout(activity).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(0, dpToPx(18), 0, 0) }
            gravity = Gravity.CENTER_VERTICAL
            orientation = LinearLayout.HORIZONTAL
            addView(makeButton(localize("Close", "\u09ac\u09a8\u09cd\u09a7"), true) { dialog.dismiss() })
        }
        // The button gets an empty callback here because its click handler needs to refer to
        // actionButton itself. The real listener is set next and replaces the one makeButton
        // installed.
        val actionButton = makeButton(
            if (ringTargetId.isBlank()) {
                localize("Play ring", "\u09b0\u09bf\u0982 \u09a6\u09bf\u09a8")
            } else {
                localize("Stop ringing", "\u09b0\u09bf\u0982 \u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09c1\u09a8")
            },
            false
        ) {
        }
        actionButton.setOnClickListener {
            if (ringTargetId.isBlank()) {
                requestRing(statusText, progress, actionButton)
            } else {
                stopRinging(statusText, progress, actionButton)
            }
        }
        buttons.addView(actionButton)
        card.addView(buttons)
        // These fields let code beyond this method update the open dialog's status, bar and
        // button.
        ringMessage = statusText
        ringBar = progress
        ringButton = actionButton
        // On dismiss while a request is pending, the tick and view references are kept, so the
        // request's result can still update them. Otherwise they are dropped so no ticks run
        // against a closed dialog.
        dialog.setOnDismissListener {
            if (!ringRequestPending) {
                cancelRingTick()
                ringMessage = null
                ringBar = null
                ringButton = null
            }
        }
        showCenteredDialog(dialog, card)
        // Reopening during an active ring resumes the countdown with the stored duration and skips
        // any new request.
        if (!ringTargetId.isBlank()) {
            beginRingCountdown(progress, statusText, actionButton, ringDurationMillis)
            return
        }
        if (requestNow && !ringRequestPending) {
            requestRing(statusText, progress, actionButton)
        }
    }

    /**
     * JvmOverloads generates the shorter overloads, so Java callers can leave out trailing
     * arguments. An empty negative label means the dialog has only the positive button.
     */
    @JvmOverloads
    fun showInfoDialog(
        title: String,
        message: String,
        positive: String = localize("OK", "\u09a0\u09bf\u0995 \u0986\u099b\u09c7"),
        negative: String = "",
        callback: (() -> Unit)? = null,
        action: (() -> Unit)? = null
    ) {
        // A detached fragment has no context, so the call does nothing instead of throwing.
        val context = context ?: return
        val bangla = AppUtils.isBangla(context)
        // In Bengali, a fixed set of known English titles maps to built-in Bengali text. Any other
        // title, including server text, goes through localizeServerMessage, as the message always
        // does.
        val localizedTitle = if (bangla) {
            when (title.trim()) {
                "Account unavailable" -> "\u0985\u09cd\u09af\u09be\u0995\u09be\u0989\u09a8\u09cd\u099f \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf"
                "Connect Partner" -> "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8"
                "Ring partner" -> "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u0995\u09c7 \u09b0\u09bf\u0982 \u0995\u09b0\u09c1\u09a8"
                "Nudge sent" -> "\u09a8\u09be\u099c \u09aa\u09be\u09a0\u09be\u09a8\u09cb \u09b9\u09df\u09c7\u099b\u09c7"
                "Nudge failed" -> "\u09a8\u09be\u099c \u09aa\u09be\u09a0\u09be\u09a8\u09cb \u09af\u09be\u09df\u09a8\u09bf"
                "Daily check-in" -> "\u09a6\u09c8\u09a8\u09bf\u0995 \u099a\u09c7\u0995-\u0987\u09a8"
                "Could not check partner" -> "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u099a\u09c7\u0995 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf"
                "Coming soon" -> "\u09b6\u09bf\u0997\u0997\u09bf\u09b0\u0987 \u0986\u09b8\u099b\u09c7"
                "Your Partner" -> "\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0"
                "App rules" -> "\u0985\u09cd\u09af\u09be\u09aa \u09b0\u09c1\u09b2\u09b8"
                "Notifications" -> "\u09a8\u09cb\u099f\u09bf\u09ab\u09bf\u0995\u09c7\u09b6\u09a8"
                else -> AppUtils.localizeServerMessage(context, title)
            }
        } else {
            title
        }
        val localizedMessage = if (bangla) AppUtils.localizeServerMessage(context, message) else message
        // Only the exact labels "OK", "Ok", "Close" and "Cancel" are translated. Any other label
        // is shown as given.
        val localizedPositive = when {
            bangla && (positive == "OK" || positive == "Ok") -> "\u09a0\u09bf\u0995 \u0986\u099b\u09c7"
            bangla && positive == "Close" -> "\u09ac\u09a8\u09cd\u09a7"
            else -> positive
        }
        val localizedNegative = if (bangla && negative == "Cancel") "\u09ac\u09be\u09a4\u09bf\u09b2" else negative
        val dialog = Dialog(context)
        val card = makeDialogCard(localizedTitle, localizedMessage)
        val buttons = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(0, dpToPx(18), 0, 0) }
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        // Each button dismisses the dialog before running its callback, so a callback that opens
        // another dialog does not stack it on this one.
        if (!localizedNegative.isBlank()) {
            buttons.addView(makeButton(localizedNegative, true) {
                dialog.dismiss()
                action?.invoke()
            })
        }
        buttons.addView(makeButton(localizedPositive, false) {
            dialog.dismiss()
            callback?.invoke()
        })
        card.addView(buttons)
        showCenteredDialog(dialog, card)
    }

    /**
     * Trims the message and drops blank ones, so empty server messages make no toast. Others are
     * localized before showing.
     */
    fun showToast(s: String) {
        val message = s.trim()
        if (message.isBlank()) {
            return
        }
        val activity = requireActivityOrFail()
        Toast.makeText(
            activity,
            AppUtils.localizeServerMessage(activity, message),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Does nothing while a request is pending or a ring is running, so double taps send one
     * request. The button is disabled and dimmed until the result handler runs. The background
     * task gets the application context plus the three views, and results go to RingResultHandler
     * with code 1.
     */
    fun requestRing(view: TextView, bar: ProgressBar, button: TextView) {
        if (ringRequestPending || !ringTargetId.isBlank()) {
            return
        }
        ringRequestPending = true
        button.isEnabled = false
        button.alpha = 0.65f
        clearButtonStyle(view)
        view.text = localize(
            "Contacting your partner's device...",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09a1\u09bf\u09ad\u09be\u0987\u09b8\u09c7 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09be \u09b9\u099a\u09cd\u099b\u09c7..."
        )
        val appContext = requireActivityOrFail().applicationContext
        runInBackground(
            TaskCallback(this, appContext, button, bar, view, 4),
            RingResultHandler(this, button, view, 1)
        )
    }

    /**
     * Clamps the duration to between 10 s and 5 min: 2000 ms becomes 10000 ms and 600000 ms
     * becomes 300000 ms. The old tick is cancelled before the new RingTick is posted, so only one
     * countdown updates the bar at a time.
     */
    fun beginRingCountdown(bar: ProgressBar, view: TextView, view1: TextView, durationMillis: Long) {
        ringDurationMillis = durationMillis.coerceIn(10000L, 300000L)
        clearButtonStyle(view)
        bar.setMax(1000)
        bar.visibility = View.VISIBLE
        view1.text = localize("Stop ringing", "\u09b0\u09bf\u0982 \u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09c1\u09a8")
        cancelRingTick()
        val ringCountdown = RingTick(this, bar, view, view1, 2, false)
        mainHandler.post(ringCountdown)
        ringTickRunnable = ringCountdown
    }

    /**
     * The target id is read once at the start and sent with the stop task. The same guards as
     * requestRing prevent overlapping requests, and a blank id means there is nothing to stop. The
     * result goes to RingResultHandler with code 0.
     */
    fun stopRinging(view: TextView, bar: ProgressBar, view1: TextView) {
        val targetId = ringTargetId
        if (ringRequestPending || targetId.isBlank()) {
            return
        }
        ringRequestPending = true
        view1.isEnabled = false
        view1.alpha = 0.65f
        clearButtonStyle(view)
        view.text = localize("Stopping the ring...", "\u09b0\u09bf\u0982 \u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09be \u09b9\u099a\u09cd\u099b\u09c7...")
        val appContext = requireActivityOrFail().applicationContext
        runInBackground(
            RingStopTask(this, appContext, targetId, view1, view, bar, 2),
            RingResultHandler(this, view1, view, 0)
        )
    }

    /**
     * Safe to call repeatedly; it does nothing when no tick is scheduled.
     */
    fun cancelRingTick() {
        ringTickRunnable?.let(mainHandler::removeCallbacks)
        ringTickRunnable = null
    }

    /**
     * Reads the language preference on each call, so text follows a change at once. It throws when
     * the fragment is detached because it goes through requireActivityOrFail.
     */
    fun localize(english: String, bengali: String): String {
        return if (PrefsHelper.getLanguage(requireActivityOrFail()) == "bn") bengali else english
    }

    /**
     * Keeps only apps with positive usage, caches them and the events for refreshRecentApps, and
     * labels how fresh the newest timestamp is. The top-three list keeps the summary's own order,
     * while the recent-apps panel re-sorts.
     */
    fun applyUsageSummary(summary: PartnerAppData) {
        val existingApps = summary.apps.filter { it.usageMillis > 0L }
        recentApps = existingApps
        partnerUsage = summary.events
        val lastUpdated = latestUsageTime(existingApps, partnerUsage)
        usageUpdated.text = when {
            lastUpdated <= 0L -> localize(
                "Waiting for sync",
                "\u09b8\u09bf\u0999\u09cd\u0995\u09c7\u09b0 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09be \u09b9\u099a\u09cd\u099b\u09c7"
            )
            else -> {
                // Minutes are truncated, so a future timestamp gives a non-positive value and
                // "Updated just now". For example, 90 minutes ago shows "1h ago", and 3000 minutes
                // shows "2d ago".
                val minutesAgo = (System.currentTimeMillis() - lastUpdated) / 60_000L
                when {
                    minutesAgo <= 0L -> localize(
                        "Updated just now",
                        "\u098f\u0987\u09ae\u09be\u09a4\u09cd\u09b0 \u0986\u09aa\u09a1\u09c7\u099f \u09b9\u09df\u09c7\u099b\u09c7"
                    )
                    minutesAgo < 60L -> localize(
                        "Updated ${minutesAgo}m ago",
                        "$minutesAgo \u09ae\u09bf\u09a8\u09bf\u099f \u0986\u0997\u09c7 \u0986\u09aa\u09a1\u09c7\u099f \u09b9\u09df\u09c7\u099b\u09c7"
                    )
                    minutesAgo < 24L * 60L -> localize(
                        "Updated ${minutesAgo / 60L}h ago",
                        "${minutesAgo / 60L} \u0998\u09a3\u09cd\u099f\u09be \u0986\u0997\u09c7 \u0986\u09aa\u09a1\u09c7\u099f \u09b9\u09df\u09c7\u099b\u09c7"
                    )
                    else -> localize(
                        "Updated ${minutesAgo / (24L * 60L)}d ago",
                        "${minutesAgo / (24L * 60L)} \u09a6\u09bf\u09a8 \u0986\u0997\u09c7 \u0986\u09aa\u09a1\u09c7\u099f \u09b9\u09df\u09c7\u099b\u09c7"
                    )
                }
            }
        }
        renderUsageList(existingApps.take(3))
        refreshRecentApps()
    }

    /**
     * Anything under one whole minute shows "<1m". For example, 5400000 ms is 90 minutes, shown as
     * "1h 30m", and 45 minutes is shown as "45m". Seconds are dropped.
     */
    fun formatUsageDuration(millis: Long): String {
        val totalMinutes = millis / 60_000L
        if (totalMinutes <= 0L) {
            return localize("<1m", "<\u09e7\u09ae\u09bf")
        }
        val hours = totalMinutes / 60L
        val minutes = totalMinutes % 60L
        return if (hours > 0L) {
            localize("${hours}h ${minutes}m", "${hours}\u0998\u09a3\u09cd\u099f\u09be ${minutes}\u09ae\u09bf")
        } else {
            localize("${totalMinutes}m", "${totalMinutes}\u09ae\u09bf")
        }
    }

    /**
     * Skipped without a partner, or while a sync is running. The request covers data from local
     * midnight today, and the result comes back through HomeTaskCallback code 2.
     */
    fun loadLatestSync() {
        if (!PrefsHelper.isPartnerConnected(requireActivityOrFail()) || syncing) {
            return
        }
        usageUpdated.text = localize(
            "Loading latest sync",
            "\u09b8\u09b0\u09cd\u09ac\u09b6\u09c7\u09b7 \u09a4\u09a5\u09cd\u09af \u09b2\u09cb\u09a1 \u09b9\u099a\u09cd\u099b\u09c7"
        )
        val dayStart = startOfDay(System.currentTimeMillis())
        // The task is queued through the AllowedSet companion but runs against this fragment's
        // repository instance.
        AllowedSet.enqueue(RepositoryTask(HomeTaskCallback(this, 2), repository, 24, dayStart))
    }

    /**
     * Runs once while adBannerRequested stays false, and only after the views exist and while the
     * fragment is added. The result arrives through HomeTaskCallback code 1.
     */
    fun loadAdBanner() {
        if (adBannerRequested || !::planStatusCard.isInitialized || !isAdded) {
            return
        }
        adBannerRequested = true
        planStatusCard.visibility = View.VISIBLE
        val appContext = requireActivityOrFail().applicationContext
        runInBackground(ContinuationLambda(8, this, appContext), HomeTaskCallback(this, 1))
    }

    /**
     * Every lookup is nullable, so a layout missing one of these labels skips it. The empty-state
     * texts are set only once their lateinit fields are bound.
     */
    fun bindStaticText(view: View) {
        view.findViewById<TextView?>(R.id.homePartnerLabel)?.text =
            localize("Your Partner", "\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0")
        view.findViewById<TextView?>(R.id.homeHealthTitle)?.text =
            localize("Connection Health", "\u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u09b8\u09cd\u09a5\u09bf\u09a4\u09bf")
        view.findViewById<TextView?>(R.id.homePlanStatusTitle)?.text =
            localize("Plan status", "\u09aa\u09cd\u09b2\u09cd\u09af\u09be\u09a8 \u09b8\u09cd\u09a5\u09bf\u09a4\u09bf")
        view.findViewById<TextView?>(R.id.homeUsageTitle)?.text = localize(
            "Today's Usage Summary",
            "\u0986\u099c\u0995\u09c7\u09b0 \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0\u09c7\u09b0 \u09ac\u09bf\u09ac\u09b0\u09a3"
        )
        view.findViewById<TextView?>(R.id.homeUsageAction)?.text = localize("View all", "\u09b8\u09ac \u09a6\u09c7\u0996\u09c1\u09a8")
        view.findViewById<TextView?>(R.id.homeQuickActionsTitle)?.text =
            localize("Quick Actions", "\u0995\u09c1\u0987\u0995 \u0985\u09cd\u09af\u09be\u0995\u09b6\u09a8")
        view.findViewById<TextView?>(R.id.homeQuickActionsSubtitle)?.text = localize(
            "Reach your partner or review setup faster.",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7 \u09a6\u09cd\u09b0\u09c1\u09a4 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u09ac\u09be \u09b8\u09c7\u099f\u0986\u09aa \u09a6\u09c7\u0996\u09c1\u09a8\u0964"
        )
        view.findViewById<TextView?>(R.id.homeQuickNudgeLabel)?.text = localize("Nudge", "\u09a8\u09be\u099c")
        view.findViewById<TextView?>(R.id.homeQuickRingLabel)?.text = localize("Ring", "\u09b0\u09bf\u0982")
        view.findViewById<TextView?>(R.id.homeQuickPermissionsLabel)?.text = localize(
            "Check permissions",
            "\u0985\u09a8\u09c1\u09ae\u09a4\u09bf \u09af\u09be\u099a\u09be\u0987 \u0995\u09b0\u09c1\u09a8"
        )
        view.findViewById<TextView?>(R.id.homeRecentAppsTitle)?.text = localize(
            "Recent Used Apps",
            "\u09b8\u09ae\u09cd\u09aa\u09cd\u09b0\u09a4\u09bf \u09ac\u09cd\u09af\u09ac\u09b9\u09c3\u09a4 \u0985\u09cd\u09af\u09be\u09aa\u09b8"
        )
        view.findViewById<TextView?>(R.id.homeRecentAppsAction)?.text = localize("View all", "\u09b8\u09ac \u09a6\u09c7\u0996\u09c1\u09a8")
        if (::recentAppsEmpty.isInitialized) {
            recentAppsEmpty.text = localize(
                "No recent partner apps yet",
                "\u098f\u0996\u09a8\u0993 \u0995\u09cb\u09a8\u09cb \u09b8\u09be\u09ae\u09cd\u09aa\u09cd\u09b0\u09a4\u09bf\u0995 \u0985\u09cd\u09af\u09be\u09aa \u09a8\u09c7\u0987"
            )
        }
        if (::usageEmpty.isInitialized) {
            usageEmpty.text = localize(
                "No partner usage synced yet",
                "\u098f\u0996\u09a8\u0993 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0\u09c7\u09b0 \u0995\u09cb\u09a8\u09cb \u09a4\u09a5\u09cd\u09af \u09b8\u09bf\u0999\u09cd\u0995 \u09b9\u09df\u09a8\u09bf"
            )
        }
    }

    /**
     * Picks the status line in priority order: no partner (battery chip hidden), stored presence
     * belonging to a different partner id ("Waiting for status"), a structured status, then a
     * plain message. A blank message also falls back to "Waiting for status".
     */
    fun refreshPartnerStatus() {
        if (!::partnerStatus.isInitialized || !isAdded) {
            return
        }
        val activity = requireActivityOrFail()
        if (!PrefsHelper.isPartnerConnected(activity)) {
            updateBatteryChip(null)
            return
        }
        val id = PrefsHelper.getPartnerId(activity)
        val presence = Lazies.getPresence(activity)
        // The stored presence may be left over from an earlier partner, so it is used only when
        // its partnerId equals the current partner's id.
        if (presence.partnerId != id) {
            partnerStatus.text = localize(
                "Waiting for status",
                "\u09b8\u09cd\u099f\u09cd\u09af\u09be\u099f\u09be\u09b8\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09be \u09b9\u099a\u09cd\u099b\u09c7"
            )
            updateBatteryChip(null)
            return
        }
        val status = presence.status
        if (status != null) {
            partnerStatus.text = PresenceFormatter.format(
                activity,
                status,
                AppUtils.chooserStringsFor(PrefsHelper.getLanguage(activity))
            )
            updateBatteryChip(status)
            return
        }
        val statusMessage = presence.message
        partnerStatus.text = if (statusMessage.isBlank()) {
            localize(
                "Waiting for status",
                "\u09b8\u09cd\u099f\u09cd\u09af\u09be\u099f\u09be\u09b8\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09be \u09b9\u099a\u09cd\u099b\u09c7"
            )
        } else {
            statusMessage
        }
        updateBatteryChip(null)
    }

    /**
     * A null status maps to -1, and any percent outside 0..100 hides the chip. Charging takes the
     * color before the low-battery check. For example, 12% shows the low color when not charging
     * and the charging color when charging. The content description repeats the state for screen
     * readers.
     */
    fun updateBatteryChip(status: PresenceStatus?) {
        if (!::partnerBatteryChip.isInitialized) {
            return
        }
        val percent = status?.batteryPercent ?: -1
        if (percent in 0..100) {
            val isCharging = status?.batteryCharging == true
            val textColor = if (isCharging) "#2E7D32".toColorInt() else if (percent <= 15) "#D32F2F".toColorInt() else "#2C2224".toColorInt()
            partnerBatteryChip.visibility = View.VISIBLE
            partnerBatteryIcon.setImageResource(if (isCharging) R.drawable.ic_battery_charging else R.drawable.ic_battery)
            partnerBatteryIcon.setColorFilter(textColor)
            partnerBatteryText.text = "$percent%"
            partnerBatteryText.setTextColor(textColor)
            partnerBatteryChip.contentDescription = if (isCharging) {
                "Partner battery $percent%, charging"
            } else {
                "Partner battery $percent%"
            }
        } else {
            partnerBatteryChip.visibility = View.GONE
        }
    }

    /**
     * Turns a PremiumState into a name, a days-left label, a detail line and a 0-1000 progress
     * bar. A plan counts as active only when the state says so and expiry is still in the future.
     * Total length comes from durationDays, then the catalog entry, then the start-to-expiry span.
     */
    fun bindPlanCard(
        nameView: TextView,
        daysView: TextView,
        detailView: TextView,
        bar: ProgressBar,
        displayName: String,
        state: PremiumState,
        map: Map<String, PremiumPackage>
    ) {
        val now = System.currentTimeMillis()
        val productId = state.packageId
        val expiresAt = state.expiresAt
        val catalogEntry = map[productId]
        // The name comes from the state, then the catalog title, and finally the literal
        // "Premium", which becomes the Bengali word in Bengali mode.
        var name = if (!state.packageName.isBlank()) state.packageName else catalogEntry?.title.orEmpty()
        if (name.isBlank()) {
            name = "Premium"
        }
        if (PrefsHelper.getLanguage(requireActivityOrFail()) == "bn" &&
            name.equals("Premium", ignoreCase = true)
        ) {
            name = "\u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae"
        }
        val active = state.active && expiresAt > now
        // A plan counts as expired on an "expired" status, or when an expiry time is set and has
        // passed. An expiresAt of 0 alone means never purchased, not expired.
        val expired = state.status.equals("expired", ignoreCase = true) ||
            expiresAt > 0L && expiresAt <= now
        val catalogDays = state.durationDays
            .takeIf { it > 0L }
            ?: catalogEntry?.days
            ?: 0L
        val totalMillis = when {
            catalogDays > 0L -> catalogDays * 24L * 60L * 60L * 1000L
            state.startedAt > 0L && expiresAt > state.startedAt -> expiresAt - state.startedAt
            else -> 0L
        }
        val remaining = if (active && expiresAt > now) expiresAt - now else 0L
        // Rounds partial days up. For example, 1 ms left shows 1 day, and one day plus 1 ms shows
        // 2 days.
        val days = if (remaining > 0L) {
            ((remaining + 86_399_999L) / 86_400_000L).coerceAtLeast(1L)
        } else {
            0L
        }
        // Progress is the remaining share of the plan. For example, 3 of 30 days left gives
        // 259200000 / 2592000000 × 1000 = 100. An active plan with no known length shows a full
        // bar.
        val progress = when {
            active && totalMillis > 0L && remaining > 0L ->
                ((remaining.toDouble() / totalMillis.toDouble()) * 1000.0).toInt().coerceIn(0, 1000)
            active -> 1000
            else -> 0
        }
        // A plan is urgent at 3 days or fewer, or at 150/1000 or less remaining. The 30-day
        // example with 3 days left meets both.
        val urgent = active && expiresAt > 0L && (days <= 3L || progress <= 150)
        nameView.text = displayName.ifBlank { localize("Me", "\u0986\u09ae\u09bf") }
        daysView.text = when {
            active && expiresAt > 0L -> localize("${days}d left", "$days \u09a6\u09bf\u09a8 \u09ac\u09be\u0995\u09bf")
            active -> localize("Active", "\u09b8\u0995\u09cd\u09b0\u09bf\u09df")
            expired -> localize("Expired", "\u09ae\u09c7\u09df\u09be\u09a6 \u09b6\u09c7\u09b7")
            else -> localize("Free", "\u09ab\u09cd\u09b0\u09bf")
        }
        // A device mismatch takes precedence over urgency, so a plan active on another device
        // never reads as "ending soon".
        detailView.text = when {
            active && !state.currentDevice && state.reason.equals("device_mismatch", ignoreCase = true) ->
                localize(
                    "$name - active on another device",
                    "$name - \u0985\u09a8\u09cd\u09af \u09a1\u09bf\u09ad\u09be\u0987\u09b8\u09c7 \u09b8\u0995\u09cd\u09b0\u09bf\u09df"
                )
            active && urgent -> localize(
                "$name - ending soon",
                "$name - \u09a6\u09cd\u09b0\u09c1\u09a4 \u09ae\u09c7\u09df\u09be\u09a6 \u09b6\u09c7\u09b7 \u09b9\u099a\u09cd\u099b\u09c7"
            )
            active -> localize("$name plan active", "$name \u09aa\u09cd\u09b2\u09cd\u09af\u09be\u09a8 \u09b8\u0995\u09cd\u09b0\u09bf\u09df")
            expired -> localize(
                "Premium expired",
                "\u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u09df\u09be\u09ae\u09c7\u09b0 \u09ae\u09c7\u09df\u09be\u09a6 \u09b6\u09c7\u09b7"
            )
            else -> localize(
                "No active plan",
                "\u0995\u09cb\u09a8\u09cb \u09b8\u0995\u09cd\u09b0\u09bf\u09df \u09aa\u09cd\u09b2\u09cd\u09af\u09be\u09a8 \u09a8\u09c7\u0987"
            )
        }
        detailView.setTextColor(
            when {
                urgent || expired -> "#D32F2F".toColorInt()
                active -> "#D67472".toColorInt()
                else -> "#7A6B6E".toColorInt()
            }
        )
        val highlight = urgent || expired
        val radius = dpToPx(8).toFloat()
        val trackDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
            setColor(Color.parseColor("#F0DFDD"))
        }
        val progressDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                if (highlight) Color.parseColor("#E54B4B") else Color.parseColor("#D67472"),
                if (highlight) Color.parseColor("#FF7070") else Color.parseColor("#E58A88")
            )
        ).apply { cornerRadius = radius }
        bar.max = 1000
        bar.progress = progress.coerceIn(0, 1000)
        // The layer ids tell ProgressBar which layer is the track and which to clip. The
        // ClipDrawable reveals the gradient from the start edge in proportion to progress.
        bar.progressDrawable = LayerDrawable(
            arrayOf(
                trackDrawable,
                ClipDrawable(progressDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
            )
        ).apply {
            setId(0, android.R.id.background)
            setId(1, android.R.id.progress)
        }
    }

    /**
     * Binds the user's own plan from stored premium state. The partner row appears only when
     * connected and is bound with a default PremiumState. Both calls pass an empty catalog, so
     * bindPlanCard's catalog fallbacks never supply a title or length here.
     */
    fun refreshPlanStatus() {
        if (!::planStatusCard.isInitialized || !isAdded) {
            return
        }
        val activity = requireActivityOrFail()
        val state = PrefsHelper.getPremiumState(activity)
        planStatusCard.visibility = View.VISIBLE
        bindPlanCard(
            planMeName,
            planMeDays,
            planMeDetail,
            planMeProgress,
            PrefsHelper.getMyName(activity),
            state,
            emptyMap()
        )
        val isConnected = PrefsHelper.isPartnerConnected(activity)
        planPartnerDivider.visibility = if (isConnected) View.VISIBLE else View.GONE
        planPartnerRow.visibility = if (isConnected) View.VISIBLE else View.GONE
        if (isConnected) {
            bindPlanCard(
                planPartnerName,
                planPartnerDays,
                planPartnerDetail,
                planPartnerProgress,
                PrefsHelper.getPartnerName(activity),
                PremiumState(),
                emptyMap()
            )
        }
    }

    /**
     * Reads the lateinit views without guards, so it must run only after onViewCreated; onResume
     * ensures this through its partnerName check. When connected it sets a placeholder status that
     * refreshPartnerStatus overwrites straight away if presence data matches.
     */
    fun refreshConnectionState() {
        val activity = requireActivityOrFail()
        updateSyncButton()
        if (PrefsHelper.isPartnerConnected(activity)) {
            partnerName.text = PrefsHelper.getPartnerName(activity)
            partnerStatus.text = localize(
                "Waiting for status",
                "\u09b8\u09cd\u099f\u09cd\u09af\u09be\u099f\u09be\u09b8\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09be \u09b9\u099a\u09cd\u099b\u09c7"
            )
            refreshPartnerStatus()
            // The usage-access check is made twice, once for the text and once for the color. Both
            // use the same call, so they agree unless access changes in between.
            healthSubtitle.text = if (NotificationStore.isUsageAccessGranted(activity)) {
                localize(
                    "Activity sharing ready",
                    "\u0985\u09cd\u09af\u09be\u0995\u09cd\u099f\u09bf\u09ad\u09bf\u099f\u09bf \u09b6\u09c7\u09df\u09be\u09b0\u09bf\u0982 \u09aa\u09cd\u09b0\u09b8\u09cd\u09a4\u09c1\u09a4"
                )
            } else {
                localize(
                    "Usage access needs attention",
                    "\u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0985\u09a8\u09c1\u09ae\u09a4\u09bf \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8"
                )
            }
            healthSubtitle.setTextColor(
                if (NotificationStore.isUsageAccessGranted(activity)) {
                    "#2E7D32".toColorInt()
                } else {
                    "#D32F2F".toColorInt()
                }
            )
            return
        }
        partnerName.text = localize("Partner", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0")
        partnerStatus.text = localize(
            "Open Pair to connect",
            "\u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09a4\u09c7 \u09aa\u09c7\u09df\u09be\u09b0 \u0996\u09c1\u09b2\u09c1\u09a8"
        )
        updateBatteryChip(null)
        healthSubtitle.text = localize(
            "Connect a partner first",
            "\u09aa\u09cd\u09b0\u09a5\u09ae\u09c7 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8"
        )
        healthSubtitle.setTextColor("#7A6B6E".toColorInt())
        usageUpdated.text = localize(
            "Waiting for partner",
            "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09be \u09b9\u099a\u09cd\u099b\u09c7"
        )
        // On disconnect, cached partner data is dropped and both lists are redrawn empty, so old
        // usage stays hidden until a new sync.
        recentApps = emptyList()
        partnerUsage = emptyList()
        renderUsageList(emptyList())
        refreshRecentApps()
    }

    /**
     * Shows up to three apps with a known last-used time: newest first, ties broken by more usage,
     * then by package name. Each row has an icon or initial letter, the name, a duration with an
     * age, a relative bar and a short age label on the right.
     */
    fun refreshRecentApps() {
        if (!::recentAppsList.isInitialized || !isAdded) {
            return
        }
        val displayApps = recentApps
            .filter { it.lastUsedAt > 0L }
            .sortedWith(
                compareByDescending(AccountInfo::lastUsedAt)
                    .thenByDescending(AccountInfo::usageMillis)
                    .thenBy(AccountInfo::packageName)
            )
            .take(3)
        recentAppsList.removeAllViews()
        recentAppsEmpty.visibility = if (displayApps.isEmpty()) View.VISIBLE else View.GONE
        recentAppsList.visibility = if (displayApps.isEmpty()) View.GONE else View.VISIBLE
        // Clamped to at least 1, so the bar division below never divides by zero.
        val maxUsage = (displayApps.mapNotNull(AccountInfo::usageMillis).maxOrNull() ?: 0L).coerceAtLeast(1L)
        for (app in displayApps) {
            val activity = requireActivityOrFail()
            val row = LinearLayout(activity).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(0, dpToPx(8), 0, dpToPx(8))
                isClickable = true
                isFocusable = false
                setOnClickListener(HomeClickListener(this@HomeFragment, 0))
            }
            val iconWrap = FrameLayout(activity).apply {
                layoutParams = LinearLayout.LayoutParams(dpToPx(40), dpToPx(40))
                background = resources.getDrawable(R.drawable.bg_home_app_icon)
                setPadding(dpToPx(6), dpToPx(6), dpToPx(6), dpToPx(6))
                clipToPadding = false
            }
            val icon = ImageView(activity).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
                )
                scaleType = ImageView.ScaleType.FIT_CENTER
                adjustViewBounds = false
                setImageResource(R.drawable.ic_apps)
            }
            val imageUrl = app.iconUrl
            val usageTime = app.lastUsedAt
            val durationMillis = app.usageMillis
            val appName = app.appName
            // Glide loads only non-empty icon URLs through the application context. A failed load
            // falls back to the generic icon.
            if (!imageUrl.isBlank()) {
                com.bumptech.glide.Glide.with(requireActivityOrFail().applicationContext)
                    .load(imageUrl)
                    .fitCenter()
                    .placeholder(R.drawable.ic_apps)
                    .error(R.drawable.ic_apps)
                    .into(icon)
            }
            iconWrap.addView(icon)
            // Without an icon URL, the first letter of the trimmed name is drawn in upper case
            // over a hidden icon. A blank name shows "A".
            if (imageUrl.isBlank()) {
                val letter = TextView(activity).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    text = appName.trim().firstOrNull()?.uppercaseChar()?.toString() ?: "A"
                    gravity = Gravity.CENTER
                    setTextColor(Color.parseColor("#D67472"))
                    textSize = 15f
                    typeface = FontLoader.load(activity, R.font.poppins_semibold)
                }
                iconWrap.addView(letter)
                icon.visibility = View.GONE
            }
            row.addView(iconWrap)
            val textColumn = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                setPadding(dpToPx(12), 0, dpToPx(10), 0)
            }
            val appNameView = TextView(activity).apply {
                EnumUtils.setStyledText(this, appName.ifBlank { app.packageName }, "#2C2224", 14f)
                typeface = FontLoader.load(activity, R.font.poppins_semibold)
                maxLines = 1
            }
            textColumn.addView(appNameView)
            val usageStats = TextView(activity).apply {
                val durationText = formatUsageDuration(durationMillis)
                // The age is clamped so a future timestamp reads as "just now". It is joined to
                // the duration with " - " only when non-blank.
                val ageText = if (usageTime > 0L) {
                    val minutesAgo = (System.currentTimeMillis() - usageTime).coerceAtLeast(0L) / 60_000L
                    when {
                        minutesAgo <= 0L -> localize("just now", "\u098f\u0987\u09ae\u09be\u09a4\u09cd\u09b0")
                        minutesAgo < 60L -> localize("${minutesAgo}m ago", "$minutesAgo \u09ae\u09bf\u09a8\u09bf\u099f \u0986\u0997\u09c7")
                        minutesAgo < 24L * 60L -> localize(
                            "${minutesAgo / 60L}h ago",
                            "${minutesAgo / 60L} \u0998\u09a3\u09cd\u099f\u09be \u0986\u0997\u09c7"
                        )
                        else -> localize(
                            "${minutesAgo / (24L * 60L)}d ago",
                            "${minutesAgo / (24L * 60L)} \u09a6\u09bf\u09a8 \u0986\u0997\u09c7"
                        )
                    }
                } else {
                    ""
                }
                EnumUtils.setStyledText(
                    this,
                    listOf(durationText, ageText)
                        .filter { !it.isBlank() }
                        .joinToString(" - "),
                    "#7A6B6E",
                    12f
                )
                typeface = FontLoader.load(activity, R.font.poppins)
                maxLines = 1
            }
            textColumn.addView(usageStats)
            textColumn.addView(
                ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        dpToPx(5)
                    ).apply { setMargins(0, dpToPx(8), 0, 0) }
                    this.max = 100
                    // Bars are relative to the busiest app shown, with a floor of 4 so short usage
                    // still shows. For example, 30 of 60 minutes gives 50, and 1 of 60 minutes
                    // computes 1 but shows 4.
                    progress = ((durationMillis.toDouble() / maxUsage.toDouble()) * 100.0).toInt().coerceIn(4, 100)
                    progressDrawable = this@HomeFragment.resources.getDrawable(R.drawable.progress_usage_warm, requireActivityOrFail().theme)
                }
            )
            row.addView(textColumn)
            val timeLabel = TextView(activity).apply {
                // A compact age that only says "Now" in words; other ages are unlocalized numbers
                // with m, h or d suffixes.
                val label = if (usageTime > 0L) {
                    val minutesAgo = (System.currentTimeMillis() - usageTime).coerceAtLeast(0L) / 60_000L
                    when {
                        minutesAgo <= 0L -> localize("Now", "\u098f\u0996\u09a8")
                        minutesAgo < 60L -> "${minutesAgo}m"
                        minutesAgo < 24L * 60L -> "${minutesAgo / 60L}h"
                        else -> "${minutesAgo / (24L * 60L)}d"
                    }
                } else {
                    ""
                }
                EnumUtils.setStyledText(this, label, "#7A6B6E", 12f)
                typeface = FontLoader.load(activity, R.font.poppins_medium)
                gravity = Gravity.END
            }
            row.addView(timeLabel)
            recentAppsList.addView(row)
        }
    }

    /**
     * Updates the announcement card, then builds the ad banner. Each text is resolved, trimmed and
     * validated before the view is bound, and the banner part runs only when its views exist.
     */
    fun applyRemoteConfig(config: RemoteAppConfig) {
        if (!::announcementCard.isInitialized || !isAdded) {
            return
        }
        val localeCode = PrefsHelper.getLanguage(requireActivityOrFail())
        val announcement = AppUtils.resolveTitleBody(
            AppUtils.getTranslations(config, AppUtils.normalizeLanguage(localeCode)).announcement,
            config.translations.bangla.announcement,
            config.translations.english.announcement,
            config.announcement.title,
            config.announcement.message,
            AppUtils.chooserStringsFor(localeCode).defaultTitle,
            ""
        )
        val announcementText = announcement.body
        // The card needs both the enabled flag and a non-blank resolved body. A title alone never
        // shows it.
        if (config.announcement.enabled && !announcementText.isBlank()) {
            announcementTitle.text = announcement.title
            announcementMessage.text = announcementText
            announcementCard.visibility = View.VISIBLE
        } else {
            announcementCard.visibility = View.GONE
        }

        val bannerLocale = PrefsHelper.getLanguage(requireActivityOrFail())
        val normalizedLocale = AppUtils.normalizeLanguage(bannerLocale)
        val localized = AppUtils.getTranslations(config, normalizedLocale).adBanner
        val bengali = config.translations.bangla.adBanner
        // The fallback is the banner for the current locale family, Bengali for "bn" and English
        // otherwise. In Bengali mode it repeats the Bengali step.
        val fallback = if (normalizedLocale == "bn") {
            config.translations.bangla.adBanner
        } else {
            config.translations.english.adBanner
        }
        val chooserStrings = AppUtils.chooserStringsFor(bannerLocale)
        val adBanner = config.adBanner
        // Each text falls back through the active locale, Bengali, the other locale and the base banner.
        var title = localized.title.trim()
        if (title.isBlank()) {
            title = bengali.title.trim()
        }
        if (title.isBlank()) {
            title = fallback.title.trim()
        }
        val bannerTitle = if (title.isBlank()) config.adBanner.title.trim() else title
        var subtitle = localized.subtitle.trim()
        if (subtitle.isBlank()) {
            subtitle = bengali.subtitle.trim()
        }
        if (subtitle.isBlank()) {
            subtitle = fallback.subtitle.trim()
        }
        val bannerSubtitle = if (subtitle.isBlank()) config.adBanner.subtitle.trim() else subtitle
        // The accessibility label tries the base banner label before the locale fallback, an order
        // that differs from title and subtitle. The base title comes next, and the last resort is
        // the default label from chooserStrings.
        var label = localized.accessibilityLabel.trim()
        if (label.isBlank()) {
            label = bengali.accessibilityLabel.trim()
        }
        if (label.isBlank()) {
            label = config.adBanner.accessibilityLabel.trim()
        }
        if (label.isBlank()) {
            label = fallback.accessibilityLabel.trim()
        }
        if (label.isBlank()) {
            label = config.adBanner.title.trim()
        }
        val merged = adBanner.copy(
            title = bannerTitle,
            subtitle = bannerSubtitle,
            accessibilityLabel = if (label.isBlank()) chooserStrings.defaultAccessibilityLabel else label
        )
        if (::adBannerContainer.isInitialized && isAdded) {
            val sanitized = merged.copy(
                imageUrl = merged.imageUrl.trim(),
                clickUrl = merged.clickUrl.trim(),
                title = merged.title.trim(),
                subtitle = merged.subtitle.trim(),
                accessibilityLabel = merged.accessibilityLabel.trim()
            )
            // Each bind takes a new number, and the Glide listener receives the number of this
            // bind while adBannerLoadCount moves on with later calls.
            val requestId = ++adBannerLoadCount
            // An undisplayable banner cancels any pending image load and clears the old image
            // before hiding, so an earlier banner cannot appear later.
            if (!sanitized.isDisplayable) {
                com.bumptech.glide.Glide.with(requireActivityOrFail().applicationContext).clear(adBannerImage)
                adBannerImage.setImageDrawable(null)
                adBannerContainer.visibility = View.GONE
                return
            }
            adBannerTitle.text = sanitized.title
            adBannerTitle.visibility = if (sanitized.title.isBlank()) View.GONE else View.VISIBLE
            adBannerSubtitle.text = sanitized.subtitle
            adBannerSubtitle.visibility = if (sanitized.subtitle.isBlank()) View.GONE else View.VISIBLE
            adBannerImage.contentDescription = sanitized.accessibilityLabel.ifBlank {
                sanitized.title.ifBlank {
                    AppUtils.chooserStringsFor(PrefsHelper.getLanguage(requireActivityOrFail())).defaultAccessibilityLabel
                }
            }
            // The listener is always attached, but the container is clickable only for an https
            // click URL with a host.
            adBannerContainer.setOnClickListener(AdBannerClickListener(8, this, sanitized))
            adBannerContainer.isClickable = isSecureUrl(sanitized.clickUrl)
            adBannerContainer.visibility = View.VISIBLE
            // The image load gives up after 15000 ms (15 s) and shows the field background as both
            // placeholder and error image.
            com.bumptech.glide.Glide.with(requireActivityOrFail().applicationContext)
                .load(sanitized.imageUrl)
                .placeholder(R.drawable.bg_field)
                .error(R.drawable.bg_field)
                .timeout(15000)
                .listener(AdBannerLoadCallback(this, requestId))
                .into(adBannerImage)
        }
    }

    /**
     * Renders the given apps in the given order, usually the top three from applyUsageSummary.
     * Rows are not clickable and show the total duration on the right. Bars use the same relative
     * scale and 4-point floor as refreshRecentApps.
     */
    fun renderUsageList(list: List<AccountInfo>) {
        usageList.removeAllViews()
        usageEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        usageList.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        val maxUsage = (list.mapNotNull(AccountInfo::usageMillis).maxOrNull() ?: 0L).coerceAtLeast(1L)
        for (app in list) {
            val activity = requireActivityOrFail()
            val row = LinearLayout(activity).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(0, dpToPx(7), 0, dpToPx(7))
            }
            val iconWrap = FrameLayout(activity).apply {
                layoutParams = LinearLayout.LayoutParams(dpToPx(40), dpToPx(40))
                background = resources.getDrawable(R.drawable.bg_home_app_icon)
                setPadding(dpToPx(6), dpToPx(6), dpToPx(6), dpToPx(6))
                clipToPadding = false
            }
            val icon = ImageView(activity).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
                )
                scaleType = ImageView.ScaleType.FIT_CENTER
                adjustViewBounds = false
                setImageResource(R.drawable.ic_apps)
            }
            val imageUrl = app.iconUrl
            val durationMillis = app.usageMillis
            val appName = app.appName
            if (!imageUrl.isBlank()) {
                com.bumptech.glide.Glide.with(requireActivityOrFail().applicationContext)
                    .load(imageUrl)
                    .fitCenter()
                    .placeholder(R.drawable.ic_apps)
                    .error(R.drawable.ic_apps)
                    .into(icon)
            }
            iconWrap.addView(icon)
            if (imageUrl.isBlank()) {
                val letter = TextView(activity).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    text = appName.trim().firstOrNull()?.uppercaseChar()?.toString() ?: "A"
                    gravity = Gravity.CENTER
                    setTextColor(Color.parseColor("#D67472"))
                    textSize = 15f
                    typeface = FontLoader.load(activity, R.font.poppins_semibold)
                }
                iconWrap.addView(letter)
                icon.visibility = View.GONE
            }
            row.addView(iconWrap)
            val textColumn = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                setPadding(dpToPx(12), 0, dpToPx(12), 0)
            }
            val appNameView = TextView(activity).apply {
                EnumUtils.setStyledText(this, appName.ifBlank { app.packageName }, "#2C2224", 14.5f)
                typeface = FontLoader.load(activity, R.font.poppins_semibold)
                maxLines = 1
            }
            textColumn.addView(appNameView)
            val progressBar = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    dpToPx(6)
                ).apply { setMargins(0, dpToPx(8), 0, 0) }
                this.max = 100
                progress = ((durationMillis.toDouble() / maxUsage.toDouble()) * 100.0).toInt().coerceIn(4, 100)
                progressDrawable = this@HomeFragment.resources.getDrawable(R.drawable.progress_usage_warm, requireActivityOrFail().theme)
            }
            textColumn.addView(progressBar)
            row.addView(textColumn)
            val durationText = TextView(activity).apply {
                text = formatUsageDuration(durationMillis)
                setTextColor("#7A6B6E".toColorInt())
                textSize = 12.5f
                typeface = FontLoader.load(activity, R.font.poppins_medium)
                gravity = Gravity.END
            }
            row.addView(durationText)
            usageList.addView(row)
        }
    }

    /**
     * Shows "Syncing" and dims and disables the action while a sync runs, and restores it when
     * syncing is cleared. It returns early before views are bound.
     */
    fun updateSyncButton() {
        if (!::usageSyncAction.isInitialized) {
            return
        }
        usageSyncAction.text = if (syncing) {
            localize("Syncing", "\u09b8\u09bf\u0999\u09cd\u0995 \u09b9\u099a\u09cd\u099b\u09c7")
        } else {
            localize("Sync now", "\u098f\u0996\u09a8\u0987 \u09b8\u09bf\u0999\u09cd\u0995")
        }
        usageSyncAction.isEnabled = !syncing
        usageSyncAction.alpha = if (syncing) 0.72f else 1f
    }

    /**
     * Returns a vertical card with a title and message. Callers append their own views and button
     * row, then pass it to showCenteredDialog.
     */
    fun makeDialogCard(title: String, msg: String): LinearLayout {
        val activity = requireActivityOrFail()
        return LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            background = resources.getDrawable(R.drawable.bg_home_card_warm)
            val padding = dpToPx(20)
            setPadding(padding, padding, padding, padding)
            addView(TextView(activity).apply {
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                text = title
                setTextColor(Color.parseColor("#2C2224"))
                textSize = 21f
                typeface = FontLoader.load(activity, R.font.sniglet_regular)
                paint.isFakeBoldText = true
            })
            addView(TextView(activity).apply {
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, dpToPx(10), 0, 0)
                }
                text = msg
                setTextColor(Color.parseColor("#7A6B6E"))
                textSize = 13.5f
                typeface = FontLoader.load(activity, R.font.poppins)
                setLineSpacing(dpToPx(3).toFloat(), 1.0f)
            })
        }
    }

    /**
     * A zero width with weight 1 makes every button in a row share the width equally. Secondary
     * buttons add a 10 dp end margin to separate them from the primary button placed after them.
     */
    fun makeButton(text: String, secondary: Boolean, callback: () -> Unit): TextView {
        val activity = requireActivityOrFail()
        return TextView(activity).apply {
            layoutParams = LinearLayout.LayoutParams(
                0,
                dpToPx(48),
                1.0f
            ).apply {
                if (secondary) {
                    setMarginEnd(dpToPx(10))
                }
            }
            background = resources.getDrawable(if (secondary) R.drawable.bg_home_btn_secondary else R.drawable.bg_home_btn_primary)
            gravity = Gravity.CENTER
            setText(text)
            setTextColor(if (secondary) Color.parseColor("#2C2224") else Color.WHITE)
            setTextSize(14f)
            typeface = FontLoader.load(activity, R.font.poppins_semibold)
            isClickable = true
            isFocusable = false
            setOnClickListener { callback() }
        }
    }

    /**
     * Truncates toward zero. For example, at density 2.75, 14 dp is 38.5, which becomes 38 px.
     */
    fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    /**
     * Throws IllegalStateException with the "Fragment is not attached." message when there is no
     * activity. Callers that can run after detach must check isAdded first, as several refresh
     * methods do.
     */
    fun requireActivityOrFail(): Activity {
        return activity ?: error("Fragment is not attached.")
    }
}
