/*
 * Shows a bundled PDF workbook with a lock overlay for users who are not subscribed. The overlay's
 * visibility is recomputed in every onResume, so it reflects the state after the user returns from
 * the payment page opened by the subscribe button. The current page is saved to AppPreferences on
 * every page change and used as the starting page the next time the PDF loads.
 */
package com.app.features.view.fragment

import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController

import com.app.R
import com.app.core.platform.BaseFragment
import com.app.features.util.AppPreferences
import com.app.features.util.Constants
import com.app.features.util.ToolbarManager.ToolbarConfig
import com.app.features.view.activity.MainActivity
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.util.FitPolicy

class BookFragment : BaseFragment() {

    override fun trackOpenScreenId(): String = Constants.PAGE_BOOK

    override fun initToolbar(): ToolbarConfig {
        return ToolbarConfig.Builder()
            .addMenuButton { (activity as MainActivity).openMenu() }
            .addTitleText(getString(R.string.app_name))
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initClicks()
        initBookInfo()
    }

    /**
     * Checked on each resume rather than once at view creation, because the subscription can
     * change while the fragment is off screen.
     */
    override fun onResume() {
        requireView().findViewById<ConstraintLayout>(R.id.lockContainer).isVisible =
            !AppPreferences.isUserSubscribed
        super.onResume()
    }

    private fun initClicks() {

        // Opens the payment page. When the user comes back, onResume re-evaluates the lock.
        requireView().findViewById<ConstraintLayout>(R.id.subscribe_btn).setOnClickListener {
            findNavController().navigate(
                BookFragmentDirections.actionBookFragmentToPaymentPage()
            )
        }
    }

    /*
    load the workbook PDF, resuming at the last viewed page
     */
    private fun initBookInfo() {

        // Pages swipe horizontally and snap one at a time. FitPolicy.BOTH fits each page to both
        // width and height. The saved page is the starting page, and onPageChange overwrites it
        // with each page shown.
        requireView().findViewById<PDFView>(R.id.pdfView).fromAsset("book.pdf")
            .enableSwipe(true)
            .pageSnap(true)
            .pageFling(true)
            .swipeHorizontal(true)
            .enableDoubletap(true)
            .defaultPage(AppPreferences.pdfLastPageNumber)
            .onPageChange { page, _ ->
                AppPreferences.pdfLastPageNumber = page
            }
            .enableAnnotationRendering(false)
            .enableAntialiasing(true)
            .autoSpacing(true)
            .pageFitPolicy(FitPolicy.BOTH)
            .pageFling(true)
            .load()
    }

    override fun layoutId(): Int = R.layout.fragment_book

    /**
     * Back on this screen opens the activity's exit dialog instead of leaving the fragment.
     */
    override fun onBackPressed(): Boolean {
        (requireActivity() as MainActivity).showExitDialog()
        return true
    }
}
