/*
 * Lists explanation videos and opens a chosen one in the YouTube destination. The view model is
 * scoped to the activity, so a loaded list outlives this fragment. onViewCreated shows the loader
 * and requests videos only when that list is null or empty. The observer registered in onCreate
 * copies each emitted list into the injected adapter and hides the loader. The adapter's play
 * callback records an analytics event and navigates with the video's URL.
 */
package com.app.features.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.R
import com.app.core.extension.observe
import com.app.core.platform.BaseFragment
import com.app.features.util.AnalyticsManager
import com.app.features.util.Constants
import com.app.features.util.ToolbarManager
import com.app.features.view.activity.MainActivity
import com.app.features.view.adapter.VideoExplanationAdapter
import com.app.features.viewModel.VideoExplanationViewModel

import javax.inject.Inject

class VideoExplanationFragment : BaseFragment() {

    /**
     * Adapters
     */
    @Inject
    lateinit var videoExplanationAdapter: VideoExplanationAdapter

    /**
     * ViewModels
     */
    lateinit var videoExplanationViewModel: VideoExplanationViewModel

    /**
     * The menu button calls openMenu on the host activity, which is cast to MainActivity.
     */
    override fun initToolbar(): ToolbarManager.ToolbarConfig =
            ToolbarManager
                    .ToolbarConfig
                    .Builder()
                    .addMenuButton { activity.let { (it as MainActivity).openMenu() } }
                    .addTitleText("Video Explanation")
                    .build()

    override fun layoutId() = R.layout.fragment_video_explanation

    override fun trackOpenScreenId() = Constants.PAGE_YOUTUBE_VIDEO_PAGE

    override fun trackOpenScreenContext(): Context? = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        // Owned by the activity, so other fragments in the same activity share this instance and
        // its loaded videos survive navigating away and back.
        videoExplanationViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[VideoExplanationViewModel::class.java]

        observe(this, videoExplanationViewModel.youtubeVideos) {
            // Each emission replaces the whole adapter list with a mutable copy, and a null
            // emission clears it to an empty list.
            videoExplanationAdapter.collection = it?.toMutableList() ?: mutableListOf()

            // Hides the loader shown in onViewCreated once any result, even an empty one, has
            // arrived.
            requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecycleView()

        // For example, coming back from a video with five videos already loaded skips the reload
        // and keeps the loader hidden; an empty list triggers a new request each time the view is
        // created.
        if (videoExplanationViewModel.youtubeVideos.value.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.VISIBLE
            videoExplanationViewModel.loadYoutubeVideos()
        }
    }

    private fun initRecycleView() {
        requireView().findViewById<RecyclerView>(R.id.videos_explanation_recycle_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Inside apply, findNavController resolves on the RecyclerView itself. A null video
            // name is tracked as an empty string, and a null URL is passed on as an empty string.
            videoExplanationAdapter.clickOnPlay = {
                AnalyticsManager.trackEvent(Constants.EVENT_YOU_TUBE_VIDEO_PLAY, it.videoName ?: "")
                findNavController().navigate(VideoExplanationFragmentDirections.actionVideoExplanationFragmentToYoutubeActivity(it.videoUrl
                        ?: ""))
            }
            // Attached after the callback is set, so each row's play action already has the
            // handler.
            adapter = videoExplanationAdapter
        }
    }

}
