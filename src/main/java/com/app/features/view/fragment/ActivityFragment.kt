/*
 * Lists the user's past sessions. onCreate injects dependencies, creates ActivityViewModel and
 * observes its activityList. Each emission is pushed into the injected ActivityAdapter and also
 * decides whether the empty-state layout shows. onViewCreated attaches the RecyclerView and
 * adapter and then asks the view model to load the list. The adapter's play and share callbacks
 * are assigned here, so this fragment decides what those taps do.
 */
package com.app.features.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.R
import com.app.core.extension.makeToast
import com.app.core.extension.observe
import com.app.core.platform.BaseFragment
import com.app.features.model.ActivitySessionItem
import com.app.features.util.AppPreferences
import com.app.features.util.Constants
import com.app.features.util.ToolbarManager.ToolbarConfig
import com.app.features.view.activity.MainActivity
import com.app.features.view.adapter.ActivityAdapter
import com.app.features.viewModel.ActivityViewModel

import javax.inject.Inject

class ActivityFragment : BaseFragment() {

    @Inject
    lateinit var activityAdapter: ActivityAdapter
    lateinit var activityViewModel: ActivityViewModel
    override fun initToolbar(): ToolbarConfig? {
        return ToolbarConfig.Builder()
            .addMenuButton { (activity as MainActivity).openMenu() }
            .addTitleText(getString(R.string.app_name))
            .build()
    }

    override fun trackOpenScreenId(): String {
        return Constants.PAGE_ACTIVITY_PAGE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything below, because activityAdapter is a lateinit field that this
        // injection fills and the observer writes to it.
        appComponent.inject(this)

        activityViewModel = ViewModelProvider(this, viewModelFactory)[ActivityViewModel::class.java]
        activityViewModel.also {
            // A null emission becomes an empty list, and toMutableList hands the adapter a new
            // list. The empty-state layout shows for both null and empty results.
            observe(it.activityList) {
                val activityCollection = it?.toMutableList() ?: mutableListOf()
                activityAdapter.collection = activityCollection
                requireView().findViewById<ConstraintLayout>(R.id.activity_no_sessions_layout).isVisible =
                    it.isNullOrEmpty()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActivityList()
        // The load is requested only after initActivityList has attached the adapter, so results
        // arriving through the observer fill a list that is already wired.
        activityViewModel.getActivityList()
    }

    private fun initActivityList() {
        requireView().findViewById<RecyclerView>(R.id.activity_list).also { list ->
            list.layoutManager = LinearLayoutManager(requireContext())

            // Playback needs the session file to be downloaded, and either the session not marked
            // non-free or an active subscription. A missing id is looked up as -1. For example,
            // free == false without a subscription shows the toast, while free == null counts as
            // free.
            activityAdapter.clickOnPlay = { activitySessionItem: ActivitySessionItem ->
                if (AppPreferences.getIsFileDownloaded(activitySessionItem.sessionItem.id ?: -1) &&
                    (activitySessionItem.sessionItem.free != false || AppPreferences.isUserSubscribed)
                ) {
                    list.findNavController().navigate(
                        ActivityFragmentDirections
                            .actionActivityFragmentToPlayerFragment(
                                arrayOf(activitySessionItem.sessionItem)
                            )
                    )
                } else {
                    requireContext().makeToast("Session is not available.")
                }
            }

           // Sends a plain-text message through the system chooser, naming the session's audio
           // file and including the app's store link from resources.
           activityAdapter.clickOnShare = {
                val appName = list.context.resources.getString(R.string.app_name)
                val appURL =
                    list.context.resources.getString(R.string.appStoreRateUrlGoogle) // not iOS :)
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                share.putExtra(Intent.EXTRA_SUBJECT, appName)
                share.putExtra(
                    Intent.EXTRA_TEXT,
                    "Listening to ${it.sessionItem.audioFileName} in the $appName Hypnosis app: $appURL and feeling good!"
                )
                activity?.startActivity(Intent.createChooser(share, "Share using"))
            }

            list.adapter = activityAdapter
        }
    }

    override fun layoutId(): Int = R.layout.fragment_activity

    override fun onBackPressed(): Boolean {
        (requireActivity() as MainActivity).showExitDialog()
        return true
    }
}
