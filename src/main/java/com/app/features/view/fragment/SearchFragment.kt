/*
 * Shows the session list held by the activity's SessionsViewModel and filters it as the user
 * types, then plays or downloads sessions from it. onCreate injects the adapter and observes the
 * list, sorting each update by sessionOrder before it reaches the adapter. onViewCreated sets up
 * the list, the search field and the SessionManager download listener, and onDestroyView removes
 * that listener again. A play tap opens the player at once. A download tap goes through
 * SessionManager, and its completion callback updates the row, records the download and then opens
 * the player the same way.
 */
package com.app.features.view.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.R
import com.app.core.extension.observe
import com.app.core.extension.openKeyboard
import com.app.core.platform.BaseFragment
import com.app.features.model.DownloadedSessionItem
import com.app.features.model.SessionItem
import com.app.features.util.Constants
import com.app.features.util.SessionManager
import com.app.features.util.ToolbarManager
import com.app.features.view.activity.MainActivity
import com.app.features.view.adapter.SessionAdapter
import com.app.features.viewModel.SessionsViewModel
import javax.inject.Inject

class SearchFragment : BaseFragment(), SessionManager.DownloadListener {

    override fun initToolbar(): ToolbarManager.ToolbarConfig {
        return ToolbarManager.ToolbarConfig.Builder()
            .addMenuButton { (activity as MainActivity).openMenu() }
            .addTitleText(getString(R.string.app_name))
            .build()
    }

    override fun layoutId() = R.layout.fragment_search

    override fun trackOpenScreenContext() = context

    override fun trackOpenScreenId() = Constants.PAGE_SEARCH

    @Inject
    lateinit var sessionsAdapter: SessionAdapter

    lateinit var sessionsViewModel: SessionsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appComponent.inject(this)

        // Scoped to the activity, so this is the same SessionsViewModel instance that other
        // fragments of this activity get from the same factory, and the list survives this
        // fragment's view being recreated.
        sessionsViewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[SessionsViewModel::class.java]

        // This observer is registered before any view exists, which is why renderListOfSessions
        // reads the search field through the nullable view.
        observe(sessionsViewModel.sessionsList) {
            // A null list renders as an empty one; sessionOrder values 3, 1, 2 come out in the
            // order 1, 2, 3.
            it?.sortedBy { session -> session.sessionOrder }
                ?.let(::renderListOfSessions) ?: renderListOfSessions(emptyList())
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecycleView()
        initSearchView()

        SessionManager.registerListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Download callbacks use this view and navigate from it, so they stop with it.
        SessionManager.unregisterListener(this)
    }

    private fun initSearchView() {
        val searchEditText = requireView().findViewById<EditText>(R.id.search_edit_text)

        searchEditText.requestFocus()
        searchEditText.openKeyboard()

        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, deletions included, so clearing the field passes an empty
                // query to searchSessions.
                sessionsAdapter.searchSessions(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    private fun initRecycleView() {
        val searchRecycleView = requireView().findViewById<RecyclerView>(R.id.searchRecycleView)
        searchRecycleView.layoutManager = LinearLayoutManager(requireContext())
        // Play navigates right away, while download only starts SessionManager; the player opens
        // later from onDownloadComplete.
        sessionsAdapter.clickOnPlay = { session -> playSession(session) }
        sessionsAdapter.clickOnDownload = { item -> SessionManager.downloadSession(item) }
        searchRecycleView.adapter = sessionsAdapter
    }

    private fun renderListOfSessions(list: List<SessionItem>) {
        sessionsAdapter.fullCollection = list
        sessionsAdapter.collection = list.toMutableList()
        // Each new list replaces both collections and runs the search again with the text in the
        // search field, if its view exists yet.
        sessionsAdapter.searchSessions(view?.findViewById<EditText>(R.id.search_edit_text)?.text?.toString() ?: "")
    }

    override fun onDownloadComplete(sessionItem: SessionItem) {
        // Refreshes the session row in the adapter
        sessionsAdapter.updateSession(sessionItem)

        // Records the downloaded session in the sessionsViewModel
        sessionsViewModel.insertSessionInDownloads(DownloadedSessionItem(sessionItem))

        // Once the session is downloaded, the player opens with it
        playSession(sessionItem)
    }

    override fun onDownloadFailed() {

    }

    override fun onDownloadUpdateProgress(progress: Int) {

    }

    /**
     * Records the session through insertSessionInActivity before navigating, and hands it to the
     * player as a one-element array.
     */
    private fun playSession(sessionItem: SessionItem) {
        sessionsViewModel.insertSessionInActivity(sessionItem)
        val action = SearchFragmentDirections.actionSearchFragmentToPlayerFragment(arrayOf(sessionItem))
        findNavController().navigate(action)
    }

}
