/*
 * Shows the home list of sessions, loaded through an activity-scoped SessionsViewModel, and reacts
 * to download events from SessionManager. On the Harmony flavor the sessions are grouped into
 * categories in a DiscreteScrollView, and choosing a category filters the session list and blurs
 * that category's image into the background. Other flavors show the whole list sorted by session
 * order over a fixed background. Each list update also triggers migrations, first-launch setup and
 * the review and reminder popup check. Playback requested while the app is in the background is
 * stored in sessionForLaterPlay and started in onResume.
 */
package com.app.features.view.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.BuildConfig
import com.app.HarmonyApplication
import com.app.R
import com.app.core.exception.Failure
import com.app.core.extension.makeLongToast
import com.app.core.extension.makeToast
import com.app.core.extension.observe
import com.app.core.platform.BaseFragment
import com.app.features.model.CategoryItem
import com.app.features.model.DownloadedSessionItem
import com.app.features.model.SessionItem
import com.app.features.util.AppPreferences
import com.app.features.util.ApptentiveManager
import com.app.features.util.Constants
import com.app.features.util.ImageLoader
import com.app.features.util.SessionManager
import com.app.features.util.ToolbarManager
import com.app.features.view.activity.MainActivity
import com.app.features.view.adapter.CategoryAdapter
import com.app.features.view.adapter.SessionAdapter
import com.app.features.viewModel.MigrationViewModel
import com.app.features.viewModel.SessionsViewModel
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import java.io.File
import javax.inject.Inject
import jp.wasabeef.blurry.Blurry

class SessionsFragment : BaseFragment(),
    SessionManager.DownloadListener {

    @Inject
    lateinit var categoryAdapter: CategoryAdapter

    @Inject
    lateinit var sessionAdapter: SessionAdapter

    /**
     * Scoped to the activity, so the loaded list outlives this fragment's view, and onViewCreated
     * only reloads when it is still null or empty.
     */
    private lateinit var sessionsViewModel: SessionsViewModel
    /**
     * Scoped to this fragment and assigned at the end of onCreate, after the sessions observer is
     * registered; it must be set before that observer first runs, because the callback calls it.
     */
    private lateinit var migrationViewModel: MigrationViewModel

    override fun layoutId(): Int {
        return R.layout.fragment_sessions
    }

    override fun initToolbar(): ToolbarManager.ToolbarConfig? {
        val builder = ToolbarManager.ToolbarConfig.Builder()
            .addMenuButton {
                (activity as MainActivity).openMenu()
            }
            .addTitleText(getString(R.string.app_name))
            .addSearchButton {
                // Search opens only once sessions have loaded, because it works on the same shared
                // list.
                if (sessionsViewModel.sessionsList.value.isNullOrEmpty()) {
                    requireContext().makeToast("Sessions list is empty.")
                } else
                    findNavController().navigate(
                        SessionsFragmentDirections.actionSessionsFragmentToSearchFragment()
                    )
            }
        return builder.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        sessionsViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(SessionsViewModel::class.java)
        // A null list skips rendering and migration but shows the error layout. An empty list is
        // rendered (as empty) and migrated, then also shows the error layout. Only a non-empty
        // list reaches the first-launch branch.
        observe(sessionsViewModel.sessionsList) { sessionsList ->
            if (sessionsList != null) {
                renderListOfSessions(sessionsList)

                migrationViewModel.apply {
                    playlistMigration(sessionsList)
                    activityMigration(sessionsList)
                    downloadsMigration(sessionsList)
                }
            }
            if (sessionsList.isNullOrEmpty()) {
                showError()
            } else {
                if (AppPreferences.isFirstTimeInMain) {
                    // The intro session is marked as downloaded on first launch
                    val introSession = sessionsViewModel.sessionsList.value?.find { it.id == Constants.INTRO_ID }
                    introSession?.let {
                        // The session was found by its id, so its id is non-null here and the -1
                        // fallback is not used.
                        AppPreferences.addDownloadedFile(it.id ?: -1)
                        sessionsViewModel.insertSessionInDownloads(DownloadedSessionItem(it))
                    }
                    (activity as MainActivity).showInfoOverlays {
                        findNavController().navigate(SessionsFragmentDirections.actionSessionsFragmentToPaymentPage())
                    }
                }
            }
        }

        // Only a network failure switches to the error layout; other failure types are ignored
        // here.
        observe(sessionsViewModel.failure) {
            if (it is Failure.NetworkConnection) {
                showError()
            }
        }

        migrationViewModel =
            ViewModelProvider(this, viewModelFactory).get(MigrationViewModel::class.java)

    }

    override fun onResume() {
        super.onResume()
        if (BuildConfig.FLAVOR != Constants.FLAVOR_HARMONY) {
            changeBackgroundToFlavor()
        }
        // Picks up a play request that playSession stored while the app was in the background. It
        // is cleared before replaying so that it is not played twice.
        if (sessionsViewModel.sessionForLaterPlay != null) {
            val session = sessionsViewModel.sessionForLaterPlay!!
            sessionsViewModel.sessionForLaterPlay = null
            playSession(session)
        }
    }

    private fun showError() {
        requireView().findViewById<ConstraintLayout>(R.id.loading).isVisible = false
        requireView().findViewById<ConstraintLayout>(R.id.homeErrorLayout).isVisible = true
    }

    /**
     * distinctBy keeps the first session seen for each category, and that session's categoryOrder
     * and image URL stand for the whole category. A null category field throws at the !!. For
     * example, sessions in category A (order 2) and B (order 1) give [B, A], so B is shown first.
     */
    private fun renderListOfSessions(list: List<SessionItem>) {
        if (BuildConfig.FLAVOR == Constants.FLAVOR_HARMONY) {
            categoryAdapter.collection =
                list.distinctBy { sessionItem -> sessionItem.category }.map { session ->
                    CategoryItem(
                        session.category!!,
                        session.categoryOrder!!,
                        session.categoryImageUrl!!
                    )
                }.sortedBy { it.order }
            // Starts on the category with the lowest order, if there is one.
            categoryAdapter.collection.firstOrNull()?.let { initItemsFromCategory(it) }
        } else {
            sessionAdapter.updateCollection(list.sortedBy { it.sessionOrder })
            changeBackgroundToFlavor()
        }
        // Rendering finished, so the loading overlay is hidden in both flavors.
        requireView().findViewById<ConstraintLayout>(R.id.loading).isVisible = false

        // The flag lives on MainActivity, so the popup check runs at most once per activity
        // instance, not on every list update.
        if (!(requireActivity() as MainActivity).isApptentiveChecked) {
            checkApptentivePopUp()
            (requireActivity() as MainActivity).isApptentiveChecked = true
        }
    }

    private fun changeBackgroundToFlavor() {
        requireView().findViewById<ImageView>(R.id.homeBackgroundImage)
            .setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.sessions_background))
    }

    /**
     * Back is always consumed here; the exit dialog decides whether the app closes.
     */
    override fun onBackPressed(): Boolean {
        (requireActivity() as MainActivity).showExitDialog()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription flag is restored before sessions are loaded or rendered, so the
        // adapters see the updated state.
        checkSubscriptionAfterUpdate()
        if (sessionsViewModel.sessionsList.value.isNullOrEmpty()) loadSessions()
        initCategoriesRecycleView()
        initSessionsRecycleView()
        initRetryBtn()
        SessionManager.registerListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Download callbacks use this view and navigate from it, so they stop with it.
        SessionManager.unregisterListener(this)
    }

    /**
     * Users of a formerly paid flavor who still have the migration marker are treated as
     * subscribed.
     */
    private fun checkSubscriptionAfterUpdate() {
        if (Constants.previouslyPaidApps.contains(BuildConfig.FLAVOR) &&
            AppPreferences.containsMigrationFirstTime
        ) {
            AppPreferences.apply {
                isUserSubscribed = true
            }
        }
    }

    /**
     * Review popup: the first callback asks for a store review, and the second opens the support
     * screen. Reminder popup: the first callback opens the reminder screen, and the second does
     * nothing.
     */
    private fun checkApptentivePopUp() {
        ApptentiveManager.checkToShowSupportPopup(
            requireContext(),
            {
                requireContext().makeLongToast("We would really appreciate a review in the store.")
                (requireActivity() as MainActivity).clickOnReviewApp()
            },
            {
                findNavController().navigate(
                    SessionsFragmentDirections.actionSessionsFragmentToSupportFragment()
                )
            })
        ApptentiveManager.checkToShowReminderPopup(
            requireContext(),
            {
                findNavController().navigate(
                    SessionsFragmentDirections.actionSessionsFragmentToReminderFragment()
                )
            },
            { })
    }

    private fun initRetryBtn() {
        requireView().findViewById<Button>(R.id.homeRetryBtn).setOnClickListener { loadSessions() }
    }

    /**
     * Radius 10 sets the blur strength. Sampling 8 shrinks the bitmap before blurring, and the
     * overlay colour tints the result before it replaces the background image.
     */
    private fun initBlurBackground(bitmap: Bitmap) {
        Blurry
            .with(requireContext())
            .radius(10)
            .animate()
            .sampling(8)
            .color(ContextCompat.getColor(requireContext(), R.color.colorOverlay))
            .from(bitmap)
            .into(requireView().findViewById(R.id.homeBackgroundImage))
    }

    private fun getBitmapForBackground(imageUrl: String) {
        // The blur is applied in the loader's callback, once the bitmap for the category image is
        // available.
        ImageLoader.loadBitmapFromUrl(requireContext(), imageUrl) { bitmap ->
            initBlurBackground(bitmap)
        }
    }

    private fun initSessionsRecycleView() {
        with(requireView().findViewById<RecyclerView>(R.id.homeSessionsRecycleView)) {
            layoutManager = LinearLayoutManager(requireContext())
            // setHasStableIds throws once the adapter has registered observers, which happens when
            // this injected adapter is attached again after the view is recreated. So it is set
            // only on a fresh adapter.
            if (!sessionAdapter.hasObservers())
                sessionAdapter.setHasStableIds(true)
            sessionAdapter.apply {
                clickOnPlay = { session ->
                    playSession(session)
                }
                clickOnDownload = { session ->
                    SessionManager.downloadSession(session)
                }
                clickOnLocked = {
                    findNavController().navigate(
                        SessionsFragmentDirections.actionSessionsFragmentToPaymentPage()
                    )
                }
                // After confirmation, the download record and the preference entry are removed
                // before the file is deleted, and they stay removed even if deleting the file
                // fails. The row is refreshed only when the file named by the session id in
                // filesDir was actually deleted.
                clickOnRemove = { session ->
                    AlertDialog.Builder(requireContext(), R.style.AlertTheme)
                        .setTitle("Are you sure?")
                        .setMessage("Audio will be deleted!")
                        .setPositiveButton(
                            "Yes"
                        ) { _, _ ->
                            sessionsViewModel.deleteSessionItemFromDownloads(session)
                            AppPreferences.removeDownloadedFile(session.id ?: -1)
                            if (File(activity?.filesDir, session.id.toString()).delete()) {
                                sessionAdapter.updateSession(session)
                            } else
                                Toast.makeText(activity, "Media is not deleted", Toast.LENGTH_SHORT)
                                    .show()
                        }
                        .setNegativeButton("Cancel") { _, _ ->
                        }.show()
                }
                // Lets the adapter bring the list back to its first row, looking the view up again
                // at call time.
                scrollToTop = {
                    requireView().findViewById<RecyclerView>(R.id.homeSessionsRecycleView)
                        .scrollToPosition(0)
                }
            }
            adapter = sessionAdapter
        }
    }

    /**
     * Shows the loader and hides any earlier error before requesting the data; the result arrives
     * through the sessionsList or failure observers in onCreate.
     */
    private fun loadSessions() {
        requireView().findViewById<ConstraintLayout>(R.id.loading).isVisible = true
        requireView().findViewById<ConstraintLayout>(R.id.homeErrorLayout).isVisible = false
        sessionsViewModel.getAllSessions()
    }

    private fun initCategoriesRecycleView() {
        if (BuildConfig.FLAVOR == Constants.FLAVOR_HARMONY) {
            with(requireView().findViewById<DiscreteScrollView>(R.id.homeCategoriesScroll)) {
                // Category switches animate over 300 ms. The centred item is drawn at full size
                // and its neighbours are scaled down to 80%.
                setItemTransitionTimeMillis(300)
                setItemTransformer(
                    ScaleTransformer.Builder()
                        .setMaxScale(1f)
                        .setMinScale(0.8f)
                        .build()
                )

                // Tapping a category scrolls it to the centre; the item-changed listener below
                // then loads its sessions.
                categoryAdapter.clickOnItem = { category ->
                    requireView().findViewById<DiscreteScrollView>(R.id.homeCategoriesScroll)
                        .smoothScrollToPosition(
                            categoryAdapter.collection.indexOf(
                                category
                            )
                        )
                }

                adapter = categoryAdapter

                addOnItemChangedListener(object :
                    DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> {
                    override fun onCurrentItemChanged(
                        viewHolder: RecyclerView.ViewHolder?,
                        adapterPosition: Int
                    ) {
                        // The adapter position indexes the same sorted category list built in
                        // renderListOfSessions.
                        initItemsFromCategory(categoryAdapter.collection[adapterPosition])
                    }
                })
            }
        } else {
            // Without categories, the carousel is hidden and the guideline is moved to 0%, so the
            // session list takes the whole height.
            requireView().findViewById<DiscreteScrollView>(R.id.homeCategoriesScroll).isVisible =
                false
            with(requireView().findViewById<Guideline>(R.id.sessionsMiddleGuidline)) {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    guidePercent = 0f
                }
            }
        }
    }

    /**
     * Shows only sessions whose category equals the category name, sorted by session order, or an
     * empty list if nothing is loaded yet. It then returns to the top and starts loading the
     * category's background image.
     */
    private fun initItemsFromCategory(categoryItem: CategoryItem) {
        sessionAdapter.updateCollection(
            sessionsViewModel.sessionsList.value?.filter { it.category == categoryItem.name }
                ?.sortedBy { it.sessionOrder }
                ?: listOf()
        )
        requireView().findViewById<RecyclerView>(R.id.homeSessionsRecycleView)
            .smoothScrollToPosition(0)
        getBitmapForBackground(categoryItem.imageUrl)
    }

    private fun playSession(sessionItem: SessionItem) {
        // When the app is in the background, the session is stored and played from onResume, since
        // navigating is avoided while the app is not visible.
        if (HarmonyApplication.isAppInBackground) {
            sessionsViewModel.sessionForLaterPlay = sessionItem
        } else {
            // Records the session in the activity history, then opens the player with a one-item
            // array.
            sessionsViewModel.insertSessionInActivity(sessionItem)
            findNavController().navigate(
                SessionsFragmentDirections.actionSessionsFragmentToPlayerFragment(
                    arrayOf(sessionItem)
                )
            )
        }
    }

    /**
     * Progress is not shown on this screen.
     */
    override fun onDownloadUpdateProgress(progress: Int) {
    }

    /**
     * Refreshes the row, records the download, then plays the session right away; playSession
     * defers it when the app is in the background.
     */
    override fun onDownloadComplete(sessionItem: SessionItem) {
        sessionAdapter.updateSession(sessionItem)
        sessionsViewModel.insertSessionInDownloads(DownloadedSessionItem(sessionItem))
        playSession(sessionItem)
    }

    /**
     * A failed download leaves the list unchanged.
     */
    override fun onDownloadFailed() {
    }

    override fun trackOpenScreenId(): String = Constants.PAGE_SESSION
}
