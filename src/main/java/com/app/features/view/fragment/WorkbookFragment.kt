/*
 * Shows the workbook's entry screen: an expandable information list backed by the injected
 * WorkbookInfoAdapter and a start button that opens the workbook exercise screen. The adapter is
 * injected in onCreate, before onViewCreated attaches it to the list. Group taps are handled here
 * so that expanding and collapsing are animated. The toolbar menu button and the back press both
 * call into MainActivity, so this fragment assumes that activity hosts it.
 */
package com.app.features.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ExpandableListView
import androidx.navigation.fragment.findNavController
import com.app.R
import com.app.core.platform.BaseFragment
import com.app.features.util.AnimatedExpandableListView
import com.app.features.util.Constants
import com.app.features.util.ToolbarManager
import com.app.features.view.activity.MainActivity
import com.app.features.view.adapter.WorkbookInfoAdapter
import javax.inject.Inject

class WorkbookFragment : BaseFragment() {

    override fun layoutId(): Int = R.layout.fragment_workbook

    override fun trackOpenScreenId(): String  = Constants.PAGE_WORKBOOK

    /**
     * Filled by appComponent.inject in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var workbookInfoAdapter: WorkbookInfoAdapter

    override fun initToolbar(): ToolbarManager.ToolbarConfig {
        return ToolbarManager.ToolbarConfig.Builder()
            .addMenuButton {
                (activity as MainActivity).openMenu()
            }
            .addTitleText(getString(R.string.app_name))
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which passes workbookInfoAdapter to the list.
        appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClicks()
        initWorkbookInfo()
    }

    private fun initClicks(){
        requireView().findViewById<Button>(R.id.workbook_info_start_button).setOnClickListener {
            // Uses the navigation graph action that leads from this screen to the workbook
            // exercise screen.
            findNavController().navigate(WorkbookFragmentDirections.actionWorkbookFragmentToWorkbookExerciseFragment())
        }
    }

    private fun initWorkbookInfo() {
        val workbookInfoList = requireView().findViewById<AnimatedExpandableListView>(R.id.workbook_info_list)
        // A null indicator removes the list's default expand and collapse arrow.
        workbookInfoList.setGroupIndicator(null)
        workbookInfoList.setAdapter(workbookInfoAdapter)
        workbookInfoList.setOnGroupClickListener(object : ExpandableListView.OnGroupClickListener {
            override fun onGroupClick(parent: ExpandableListView?, v: View?, groupPosition: Int, id: Long): Boolean {
                // Chooses the animated collapse or expand from the group's current state, so each
                // tap toggles it.
                if (workbookInfoList.isGroupExpanded(groupPosition)) {
                    workbookInfoList.collapseGroupWithAnimation(groupPosition)

                } else {
                            workbookInfoList.expandGroupWithAnimation(groupPosition)
                }

                // Returning true consumes the click, which keeps ExpandableListView from also
                // running its own instant toggle on top of the animation.
                return true
            }
        })
    }

    /**
     * Back presses show MainActivity's exit dialog and always report handled by returning true;
     * the cast throws ClassCastException under any other host activity.
     */
    override fun onBackPressed(): Boolean {
        (requireActivity() as MainActivity).showExitDialog()
        return true
    }

}
