/*
 * Hosts the nav_host_fragment navigation and wraps it with a sliding side drawer, a bottom tab
 * footer, a configurable toolbar and push-notification dialogs. onCreate builds the drawer and
 * footer once, and it must run dependency injection before initDrawer fills the injected drawer
 * adapter. While the activity is resumed, a destination listener unlocks the drawer and shows the
 * footer only on the five tab screens. In the same window, a local broadcast receiver turns
 * notification intents into dialogs. Drawer items, footer tabs and dialog buttons end in
 * NavController calls on nav_host_fragment, and back presses go to the visible BaseFragment first.
 */
package com.app.features.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.app.BuildConfig
import com.app.R
import com.app.core.extension.canPerformIntent
import com.app.core.extension.initClick
import com.app.core.extension.initText
import com.app.core.extension.initTextWithClick
import com.app.core.extension.makeToast
import com.app.core.platform.BaseActivity
import com.app.core.platform.BaseFragment
import com.app.features.model.DrawerItem
import com.app.features.util.AnalyticsManager
import com.app.features.util.AppPreferences
import com.app.features.util.ApptentiveManager
import com.app.features.util.Constants
import com.app.features.util.FlavorProvider
import com.app.features.util.FooterManager
import com.app.features.util.NavigationUtils
import com.app.features.util.SessionManager
import com.app.features.util.ToolbarManager
import com.app.features.view.adapter.SideMenuAdapter
import com.app.features.view.fragment.ActivityFragment
import com.app.features.view.fragment.BookFragment
import com.app.features.view.fragment.PlaylistFragment
import com.app.features.view.fragment.SessionsFragment
import com.app.features.view.fragment.WebFragment
import com.app.features.view.fragment.WorkbookFragment
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.splunk.mint.Mint
import com.yarolegovich.slidingrootnav.SlidingRootNav
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder
import javax.inject.Inject

/**
 * Implements ToolbarManager.ToolbarListener so that onToolbarConfigLoaded can show, bind or hide
 * the shared toolbar views in activity_main.
 */
class MainActivity : BaseActivity(), ToolbarManager.ToolbarListener {

    /**
     * Filled by appComponent.inject in onCreate. Touching it earlier throws
     * UninitializedPropertyAccessException, because initDrawerMenu reads it.
     */
    @Inject
    lateinit var sideMenuAdapter: SideMenuAdapter

    /**
     * Assigned in initDrawer during onCreate. The destination listener, openMenu and closeMenu all
     * assume it is already set.
     */
    lateinit var drawer: SlidingRootNav

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Runs before injection and before any drawer or footer setup, so those steps run with
        // SessionManager already initialised.
        SessionManager.init(this)

        // Must come before initDrawer, since initDrawerMenu configures the injected
        // sideMenuAdapter.
        appComponent.inject(this)

        initDrawer()
        setupApptentive()

        // Starts the Mint session with the id held in the mint_id string resource, once per
        // activity creation.
        Mint.initAndStartSession(this, getString(R.string.mint_id))
    }

    private fun setupApptentive() {
        ApptentiveManager.setApptentive()
        ApptentiveManager.increaseOpenedTimes()
    }

    override fun onResume() {
        super.onResume()
        // The listener is attached in onResume and detached in onPause, so drawer locking and
        // footer visibility follow navigation only while the activity is in the foreground. Adding
        // the listener also calls it at once for the current destination, which puts the drawer
        // and footer in the right state on every resume.
        findNavController(R.id.nav_host_fragment).addOnDestinationChangedListener(destinationChangeListener)

        // Handles a notification that launched or resumed the activity from outside the app.
        // handleNotificationReceiver then removes this extra, so the same intent does not show its
        // dialog again on the next resume.
        if (intent.hasExtra(Constants.NOTIFICATION_OUTSIDE_APP)) {
            handleNotificationReceiver(intent)
        }

        // The receiver is registered only while resumed, so notification broadcasts sent while
        // paused produce no dialog.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(notificationReceiver, IntentFilter(Constants.NOTIFICATION_ACTION_SNS_NOTIFICATION))
    }

    override fun onPause() {
        super.onPause()
        findNavController(R.id.nav_host_fragment).removeOnDestinationChangedListener(destinationChangeListener)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver)
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and unregistered in onDestroy, so the two calls are not paired
        // over the same lifecycle span.
        SessionManager.registerReceiver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        SessionManager.unregisterReceiver(this)
    }

    /**
     * Every destination in the graph must be a fragment destination; any other kind fails the cast
     * with ClassCastException. The class name is compared with the fully qualified names of the
     * five tab fragments.
     */
    private val destinationChangeListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        val className = (destination as FragmentNavigator.Destination).className
        when (className) {
            SessionsFragment::class.java.name,
            PlaylistFragment::class.java.name,
            WorkbookFragment::class.java.name,
            BookFragment::class.java.name,
            ActivityFragment::class.java.name -> {
                // On a tab screen, the drawer can be swiped open and the footer is shown.
                drawer.setMenuLocked(false)
                setFooterVisibility(true)
            }
            else -> {
                // On any other screen, for example webFragment opened from the drawer, the drawer
                // is locked and the footer is removed from layout.
                drawer.setMenuLocked(true)
                setFooterVisibility(false)
            }
        }
    }

    private fun setFooterVisibility(isVisible: Boolean) {
        val footerRoot = findViewById<ConstraintLayout>(R.id.footer_root)
        // GONE rather than INVISIBLE, so the footer's space goes back to the content above it.
        footerRoot.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun initDrawer() {
        // The root view scales to 0.9 while the menu is open, and taps on the content do not reach
        // it while the menu is open.
        drawer = SlidingRootNavBuilder(this)
            .withMenuLayout(R.layout.menu_drawer)
            .withDragDistance(resources.getInteger(R.integer.drag_distance))
            .withRootViewScale(0.9f)
            .withContentClickableWhenMenuOpened(false)
            .inject()

        // Any touch that starts on the drawer's layout closes the menu and consumes only the
        // ACTION_DOWN. Later events of that gesture return false and are not handled here.
        drawer.layout.setOnTouchListener { _, motionEvent ->
            return@setOnTouchListener when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    drawer.closeMenu()
                    true
                } else -> {
                    false
                }
            }
        }

        // Runs after inject() so that the views of menu_drawer, including the drawer RecyclerView,
        // can be found through findViewById.
        initDrawerMenu()
        initFooterMenu()
    }

    fun openMenu() {
        drawer.openMenu()
    }

    fun closeMenu() {
        drawer.closeMenu()
    }

    private fun initDrawerMenu() {
        // The list order below is the order passed to the adapter as its collection. Each item
        // leads either to a graph destination id, to a web address, or to a customClick lambda.
        val recyclerView = findViewById<RecyclerView>(R.id.drawer_menu_recycle_view)
        recyclerView.layoutManager = LinearLayoutManager(this)

        sideMenuAdapter.apply {
            collection = mutableListOf<DrawerItem>().apply {
                add(DrawerItem(getString(R.string.NAVIGATION_HOME), R.id.sessionsFragment))
                add(DrawerItem(getString(R.string.NAVIGATION_MORE_APPS), R.id.moreAppsFragment))
                // Login state is read once, when the menu is built. Both branches end in
                // goToStartActivity, which finishes this activity, so a new MainActivity builds a
                // menu that matches the new state.
                if (AppPreferences.isUserLogged) {
                    add(DrawerItem(getString(R.string.NAVIGATION_LOGOUT), customClick = {
                        AppPreferences.isUserLogged = false
                        AppPreferences.isUserSubscribed = false
                        goToStartActivity()
                    }))
                } else {
                    add(DrawerItem(getString(R.string.NAVIGATION_SIGN_UP), customClick = {
                        goToStartActivity()
                    }))
                }
                // Flavour-specific entries go between the sign-up/logout entry and the purchase
                // entries.
                addAll(FlavorProvider.provideDrawerItems(recyclerView.context))
                add(
                    DrawerItem(
                        getString(R.string.NAVIGATION_PURCHASE_SUBSCRIPTION),
                        R.id.paymentPage
                    )
                )
                add(
                    DrawerItem(
                        getString(R.string.NAVIGATION_PURCHASE_CANCEL_SUBSCRIPTION),
                        destinationWeb = getString(R.string.WEB_CANCEL_SUBSCRIPTION)
                    )
                )
                // The restore-purchase entry is left out for the Hypnobirthing, Love Harmony and
                // Harmony flavours.
                if (BuildConfig.FLAVOR != Constants.FLAVOR_HYPNOBIRTHING && BuildConfig.FLAVOR != Constants.FLAVOR_LOVE_HARMONY &&
                    BuildConfig.FLAVOR != Constants.FLAVOR_HARMONY) {
                    add(DrawerItem(getString(R.string.NAVIGATION_RESTORE_PURCHASE), R.id.restorePurchaseFragment))
                }

                add(DrawerItem(getString(R.string.NAVIGATION_REMINDER), R.id.reminderFragment))
                add(
                    DrawerItem(
                        getString(R.string.NAVIGATION_VIDEO_EXPLANATIONS),
                        R.id.videoExplanationFragment
                    )
                )
                add(
                    DrawerItem(
                        getString(R.string.NAVIGATION_FEEDBACK_SUPPORT),
                        destinationWeb = getString(R.string.WEB_FEEDBACK_SUPPORT)
                    )
                )
                add(
                    DrawerItem(
                        getString(R.string.NAVIGATION_BECOME_AFFILIATE),
                        destinationWeb = getString(R.string.WEB_BECOME_AFFILIATE)
                    )
                )
                add(
                    DrawerItem(
                        getString(R.string.NAVIGATION_BOOK_A_LIVE_SESSION),
                        destinationWeb = getString(R.string.WEB_BOOK_SESSION)
                    )
                )
                add(DrawerItem(getString(R.string.NAVIGATION_REVIEW_THIS_APPLICATION), customClick = {
                    clickOnReviewApp()
                }))
                add(DrawerItem(getString(R.string.NAVIGATION_SHARE_ON_FACEBOOK), customClick = {
                    clickOnFacebookShare()
                }))
                add(DrawerItem(getString(R.string.NAVIGATION_SHARE_ON_TWITTER), customClick = {
                    clickOnTwitterShare()
                }))
                add(
                    DrawerItem(
                        getString(R.string.NAVIGATION_TERMS_CONDITIONS),
                        destinationWeb = getString(R.string.WEB_TERMS_AND_CONDITION)
                    )
                )
                add(
                    DrawerItem(
                        getString(R.string.NAVIGATION_PRIVACY_POLICY),
                        destinationWeb = getString(R.string.WEB_PRIVACY_POLICY)
                    )
                )
            }
            // Every adapter click goes to handleClickOnDrawerItem, which decides between
            // navigation, the web screen and customClick.
            clickOnItem = { handleClickOnDrawerItem(it) }
        }
        recyclerView.adapter = sideMenuAdapter

    }

    internal fun goToStartActivity() {
        startActivity(Intent(this, StartActivity::class.java))
        // finishAffinity closes this activity and the ones below it with the same affinity, so
        // back from StartActivity cannot return to the old menu.
        finishAffinity()
    }

    internal fun clickOnTwitterShare() {
        // The only difference between flavours is the app description. With an app_name of "X",
        // Healing Hypnosis sends "Using the X app: <rate url> and feeling good!" while other
        // flavours send "Using the X Hypnosis app: <rate url> and feeling good!". The share event
        // is tracked only if shareApp returns without throwing.
        try {
            if (BuildConfig.FLAVOR == Constants.FLAVOR_HEALING_HYPNOSIS) {
                shareApp(
                    "twitter",
                    "Using the " + resources.getString(R.string.app_name) + " app: " + resources.getString(
                        R.string.appStoreRateUrlGoogle
                    ) + " and feeling good!"
                )
            } else {
                shareApp(
                    "twitter",
                    "Using the " + resources.getString(R.string.app_name) + " Hypnosis app: " + resources.getString(
                        R.string.appStoreRateUrlGoogle
                    ) + " and feeling good!"
                )
            }
            AnalyticsManager.trackEvent(Constants.EVENT_SHARE, "Twitter Share")
        } catch (e: Exception) {
        }
    }

    internal fun clickOnFacebookShare() {
        // Sent as the share quote, with the rate URL as the shared link.
        val message =
            "Using the " + resources.getString(R.string.app_name) + " + Hypnosis app and feeling good!"
        val appStoreRateUrl = resources.getString(R.string.appStoreRateUrlGoogle)
        shareFacebook(message, appStoreRateUrl)
        // Tracked even when shareFacebook shows nothing because no share dialog can be shown.
        AnalyticsManager.trackEvent(Constants.EVENT_SHARE, "Facebook Share")
    }


    fun clickOnReviewApp() {
        // Only the positive button does anything: it opens the appStoreRateUrlGoogle resource with
        // ACTION_VIEW. Cancel just dismisses.
        AlertDialog.Builder(this, R.style.AlertTheme)
            .setTitle("Review App")
            .setMessage(getString(R.string.review_app_text))
            .setPositiveButton(
                "Review Now"
            ) { _, _ ->
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.appStoreRateUrlGoogle))
                    )
                )
            }
            .setNegativeButton("Cancel") { _, _ -> }
            .show()
    }

    private fun shareFacebook(title: String, url: String) {
        // If the Facebook share dialog cannot show link content, the method returns without any
        // message to the user.
        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            val content = ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .setQuote(title)
                .build()

            ShareDialog(this).show(content)
        }
    }

    /**
     * nameApp is matched against lowercased package and activity names, so it must itself be
     * lowercase to ever match.
     */
    private fun shareApp(nameApp: String, text: String) {
        try {
            val targeting = ArrayList<Intent>()
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            // Lists every activity that accepts plain-text ACTION_SEND. When that list is empty,
            // nothing happens and no toast appears.
            val resInfos = packageManager.queryIntentActivities(share, 0)
            if (!resInfos.isEmpty()) {
                for (info in resInfos) {
                    val targetShared = Intent(Intent.ACTION_SEND)
                    targetShared.type = "text/plain"
                    val packageName = info.activityInfo.packageName.toLowerCase()
                    val name = info.activityInfo.name.toLowerCase()
                    // Substring match: nameApp "twitter" keeps any package or activity whose name
                    // contains "twitter". Each kept target gets its own intent, locked to its
                    // package and carrying the text.
                    if (packageName.contains(nameApp) || name.contains(nameApp)) {
                        targetShared.putExtra(Intent.EXTRA_TEXT, text)
                        targetShared.setPackage(info.activityInfo.packageName)
                        targeting.add(targetShared)
                    }
                }
                // The first matching target becomes the chooser's main intent and the rest are
                // offered as initial intents. With no match, removeAt(0) throws
                // IndexOutOfBoundsException, which the catch below turns into the "Please install
                // twitter" toast.
                val chooserIntent = Intent.createChooser(targeting.removeAt(0), "Select app to share")
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targeting.toTypedArray())
                startActivity(chooserIntent)
            }
        } catch (e: Exception) {
            makeToast("Please install $nameApp")
        }
    }

    internal fun handleClickOnDrawerItem(drawerItem: DrawerItem) {
        // The drawer closes first, whichever action follows.
        closeMenu()
        // Priority: a destinationId other than -1 wins, then a non-blank destinationWeb, and
        // customClick runs only when neither is set. Items built with only customClick therefore
        // depend on those two being -1 and blank.
        when {
            drawerItem.destinationId != -1 -> findNavController(
                R.id.nav_host_fragment
            ).navigate(
                drawerItem.destinationId,
                null,
                NavigationUtils.fadeAnimation()
            )
            // Web items share one webFragment destination; the address is passed under
            // WEB_URL_KEY.
            drawerItem.destinationWeb.isNotBlank() -> findNavController(R.id.nav_host_fragment).navigate(
                R.id.webFragment,
                bundleOf(WebFragment.WEB_URL_KEY to drawerItem.destinationWeb),
                NavigationUtils.fadeAnimation()
            )
            else -> drawerItem.customClick()
        }
    }

    private fun handleClickOnFooterItem(tab: FooterManager.Tab) {
        // The current back-stack entry is popped before the tab is pushed. Switching tabs
        // therefore replaces the current screen instead of stacking tab on tab: for example, from
        // Sessions, tapping Playlist leaves Playlist where Sessions was.
        findNavController(R.id.nav_host_fragment).popBackStack()
        when (tab) {
            FooterManager.Tab.SESSIONS -> findNavController(R.id.nav_host_fragment).navigate(
                R.id.sessionsFragment, null, NavigationUtils.fadeAnimation()
            )
            FooterManager.Tab.PLAYLIST -> findNavController(R.id.nav_host_fragment).navigate(
                R.id.playlistFragment, null, NavigationUtils.fadeAnimation()
            )
            FooterManager.Tab.WORKBOOK -> findNavController(R.id.nav_host_fragment).navigate(
                R.id.workbookFragment, null, NavigationUtils.fadeAnimation()
            )
            FooterManager.Tab.BOOK -> findNavController(R.id.nav_host_fragment).navigate(
                R.id.bookFragment, null, NavigationUtils.fadeAnimation()
            )
            FooterManager.Tab.ACTIVITY -> findNavController(R.id.nav_host_fragment).navigate(
                R.id.activityFragment, null, NavigationUtils.fadeAnimation()
            )
        }
    }

    private fun initFooterMenu() {
        // Workbook is shown only in the Harmony flavour, and Book only in Hypnobirthing. Each
        // tab's layout and its click view are hidden together, so a hidden tab cannot be tapped.
        findViewById<ConstraintLayout>(R.id.footer_workbook).visibility =
            if (BuildConfig.FLAVOR == Constants.FLAVOR_HARMONY) View.VISIBLE else View.GONE
        findViewById<View>(R.id.footer_workbook_click_view).visibility =
            if (BuildConfig.FLAVOR == Constants.FLAVOR_HARMONY) View.VISIBLE else View.GONE

        findViewById<ConstraintLayout>(R.id.footer_book).visibility =
            if (BuildConfig.FLAVOR == Constants.FLAVOR_HYPNOBIRTHING) View.VISIBLE else View.GONE
        findViewById<View>(R.id.footer_book_click_view).visibility =
            if (BuildConfig.FLAVOR == Constants.FLAVOR_HYPNOBIRTHING) View.VISIBLE else View.GONE

        // All five tabs are registered even when hidden by flavour. Footer clicks come back
        // through handleClickOnFooterItem.
        FooterManager.init(
            listOf(
                FooterManager.FooterItem(
                    FooterManager.Tab.SESSIONS,
                    findViewById<ConstraintLayout>(R.id.footer_sessions),
                    findViewById<View>(R.id.footer_sessions_click_view)
                ),
                FooterManager.FooterItem(
                    FooterManager.Tab.PLAYLIST,
                    findViewById<ConstraintLayout>(R.id.footer_playlist),
                    findViewById<View>(R.id.footer_playlist_click_view)
                ),
                FooterManager.FooterItem(
                    FooterManager.Tab.WORKBOOK,
                    findViewById<ConstraintLayout>(R.id.footer_workbook),
                    findViewById<View>(R.id.footer_workbook_click_view)
                ),
                FooterManager.FooterItem(
                    FooterManager.Tab.BOOK,
                    findViewById<ConstraintLayout>(R.id.footer_book),
                    findViewById<View>(R.id.footer_book_click_view)
                ),
                FooterManager.FooterItem(
                    FooterManager.Tab.ACTIVITY,
                    findViewById<ConstraintLayout>(R.id.footer_activity),
                    findViewById<View>(R.id.footer_activity_click_view)
                )
            ),
            ::handleClickOnFooterItem
        )
    }

    override fun onToolbarConfigLoaded(toolbarConfig: ToolbarManager.ToolbarConfig?) {
        // A non-null config shows the toolbar and rebinds every button, title and right-hand text
        // from it. A null config hides the whole toolbar.
        toolbarConfig?.also { config ->
            findViewById<View>(R.id.main_toolbar).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.toolbar_main_back).initClick(config.backButtonClick)
            findViewById<ImageView>(R.id.toolbar_main_menu).initClick(config.menuButtonClick)
            findViewById<TextView>(R.id.toolbar_main_title).initText(config.titleText)
            findViewById<TextView>(R.id.toolbar_main_right_text).initTextWithClick(config.rightText)
            findViewById<ImageView>(R.id.toolbar_main_share).initClick(config.shareButtonClick)
            findViewById<ImageView>(R.id.toolbar_main_check).initClick(config.checkButtonClick)
            findViewById<ImageView>(R.id.toolbar_main_search).initClick(config.searchButtonClick)

        } ?: run {
            findViewById<View>(R.id.main_toolbar).visibility = View.GONE
        }
    }

    /**
     * Two overlays are shown in sequence: tapping the first hides it and shows the second, and
     * tapping the second hides it and then calls afterOverlays. The callback runs only after both
     * taps.
     */
    fun showInfoOverlays(afterOverlays: () -> Unit) {
        val mainInfoLayout = findViewById<ConstraintLayout>(R.id.main_info_layout)
        mainInfoLayout.visibility = View.VISIBLE
        mainInfoLayout.setOnClickListener {
            mainInfoLayout.visibility = View.GONE
            val mainInfoLayout2 = findViewById<ConstraintLayout>(R.id.main_info_layout_2)
            mainInfoLayout2.visibility = View.VISIBLE
            mainInfoLayout2.setOnClickListener {
                mainInfoLayout2.visibility = View.GONE
                afterOverlays()
            }
        }
    }

    fun showExitDialog() {
        // Yes calls finishAffinity, closing this activity and those below it with the same
        // affinity. No only dismisses.
        AlertDialog.Builder(this, R.style.AlertTheme)
            .setTitle("Exit")
            .setMessage("Are you sure you want to exit?")
            .setPositiveButton(
                "Yes"
            ) { _, _ -> finishAffinity() }
            .setNegativeButton("No") { _, _ -> }
            .show()
    }

    /**
     * Assumes the nav host has at least one child fragment and that the first is the one on
     * screen. An empty list throws IndexOutOfBoundsException.
     */
    private fun getCurrentFragment(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments[0]

    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent is ignored.
            intent?.also { handleNotificationReceiver(it) }
        }
    }

    private fun handleNotificationReceiver(intent: Intent) {
        // A missing payment flag counts as false, and missing strings become empty, so the dialog
        // may show with a blank title, text or message.
        val isPayment = intent.getBooleanExtra(Constants.NOTIFICATION_IS_PAYMENT, false)
        val notificationBody = intent.getStringExtra(Constants.NOTIFICATION_MESSAGE) ?: ""

        val customTitle = intent.getStringExtra(Constants.NOTIFICATION_TITLE) ?: ""
        val customDescription = intent.getStringExtra(Constants.NOTIFICATION_DESCRIPTION) ?: ""

        // Payment notifications use the custom title and description and lead to paymentPage. All
        // other notifications show the message body under the app name.
        if (isPayment) {
            openNotificationPaymentDialog(customTitle, customDescription)
        } else {
            openNotificationDialog(notificationBody)
        }

        if (intent.hasExtra(Constants.NOTIFICATION_OUTSIDE_APP)) {
            intent.removeExtra(Constants.NOTIFICATION_OUTSIDE_APP)
        }
    }

    private fun openNotificationPaymentDialog(title: String, description: String) {
        val dialogBuilder =
            MaterialDialog.Builder(this)
                .title(title)
                .content(description)
                .titleColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .backgroundColor(ContextCompat.getColor(this, android.R.color.white))
                .negativeColor(ContextCompat.getColor(this, R.color.colorGrey))
                .positiveColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .positiveText("Open Payment Page")
                .negativeText("Cancel")
                .onPositive { _, _ ->
                    findNavController(R.id.nav_host_fragment).navigate(
                        R.id.paymentPage, null, NavigationUtils.fadeAnimation()
                    )
                }

        val dialog = dialogBuilder.build()
        // FLAG_NOT_FOCUSABLE is set on the built dialog's window before show. The window then
        // never takes key input focus, and touches outside it pass to the windows behind it.
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        dialog.show()
    }

    private fun openNotificationDialog(message: String) {
        val dialogBuilder =
            MaterialDialog.Builder(this)
                .title(getString(R.string.app_name))
                .content(message)
                .titleColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .backgroundColor(ContextCompat.getColor(this, android.R.color.white))
                .negativeColor(ContextCompat.getColor(this, R.color.colorGrey))
                .positiveColor(ContextCompat.getColor(this, R.color.colorPrimary))

        // Any message containing "http" anywhere gets a "Visit Page" button. The link, from "http"
        // to the next white space, is passed to the web screen as its URL.
        if (message.contains("http")) {
            // The match is case-sensitive, so "HTTP" does not trigger it. "https" does, since it
            // begins with "http", and so does "http" inside a longer word.
            dialogBuilder.positiveText("Visit Page")
            dialogBuilder.negativeText("Cancel")
            dialogBuilder.onPositive { _, _ ->
                findNavController(R.id.nav_host_fragment).navigate(
                    R.id.webFragment,
                    bundleOf(WebFragment.WEB_URL_KEY to message.substring(message.indexOf("http")).split(Regex("\\s"))[0]),
                    NavigationUtils.fadeAnimation()
                )
            }
        } else {
            // Without a link there is a single OK button with no action beyond dismissing.
            dialogBuilder.positiveText("OK")
        }

        val dialog = dialogBuilder.build()
        // Same window flags as the payment dialog, set before show.
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        dialog.show()
    }

    var isApptentiveChecked = false

    fun openPlayStore() {
        // A bare market-scheme intent is checked with canPerformIntent. If it passes, the
        // developer page opens through the market scheme, otherwise through the web store address;
        // both use the same developer id.
        val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://"))
        val uri = if (canPerformIntent(marketIntent)) {
            Uri.parse("market://developer?id=Example+Developer")
        } else {
            Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")
        }
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    override fun onBackPressed() {
        // The visible fragment must be a BaseFragment, or the cast throws ClassCastException.
        // Default back handling runs only when that fragment's onBackPressed returns false.
        val currentFragment = getCurrentFragment()
        if (!(currentFragment as BaseFragment).onBackPressed()) super.onBackPressed()
    }
}
