/*
 * Welcome screen without a toolbar that offers two ways forward. Tapping the terms text opens the
 * web destination with the terms string resource as its argument, and the next button goes to the
 * AskPush destination. The title is built from the app_alias string, and all views are found with
 * findViewById even though a view binding is created.
 */
package com.app.features.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController

import com.app.R
import com.app.core.platform.BaseFragment
import com.app.databinding.FragmentTermsBinding
import com.app.features.util.Constants
import com.app.features.util.ToolbarManager

class TermsFragment : BaseFragment() {

    private lateinit var binding: FragmentTermsBinding

    override fun layoutId() = R.layout.fragment_terms

    override fun trackOpenScreenId() = Constants.PAGE_TERMS_AGREE


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view that already exists; nothing else in this class reads it.
        binding = FragmentTermsBinding.bind(view)

        initTermsTitle()
        initClickOnTerms()

        requireView().findViewById<ConstraintLayout>(R.id.terms_next_btn).setOnClickListener {
            findNavController().navigate(TermsFragmentDirections.actionTermsFragmentToAskPushFragment())
        }

    }

    private fun initClickOnTerms() {
        requireView().findViewById<TextView>(R.id.terms_text).setOnClickListener {
            // Passes the string resource WEB_TERMS_AND_CONDITION as the navigation argument for
            // the web destination.
            findNavController().navigate(TermsFragmentDirections.actionTermsFragmentToWebFragment2(getString(R.string.WEB_TERMS_AND_CONDITION)))
        }
    }

    private fun initTermsTitle() {
        requireView().findViewById<TextView>(R.id.termsTitle).text = "Welcome To ${getString(R.string.app_alias)}"

    }

    /**
     * Returns null instead of a built config, unlike the other screens, which add a title and a
     * button.
     */
    override fun initToolbar(): ToolbarManager.ToolbarConfig? = null


}
