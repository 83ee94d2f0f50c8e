/*
 * Runs a paywall screen. It starts billing in a shared BillingViewModel, keeps a loading overlay
 * up until billing reports it is loaded, and fills the price, trial and savings labels from the
 * view model's observable values. The build flavor decides whether the three-option or the
 * two-option container is shown, and tapping an option starts a purchase with a fixed product id.
 * AppPreferences holds the state shared with the rest of the app: isFirstTimeInMain decides the
 * toolbar and back behaviour, and a successful purchase sets isUserSubscribed. Observers are
 * registered in onCreate but look up views through requireView, so they depend on values arriving
 * only while the view exists.
 */
package com.app.features.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.app.BuildConfig
import com.app.R
import com.app.core.extension.makeLongToast
import com.app.core.extension.makeToast
import com.app.core.extension.observe
import com.app.core.platform.BaseFragment
import com.app.databinding.FragmentPaymentBinding
import com.app.features.util.AppPreferences
import com.app.features.util.Constants
import com.app.features.util.ToolbarManager
import com.app.features.viewModel.BillingViewModel
import com.app.features.viewModel.SessionsViewModel

class PaymentPageFragment : BaseFragment() {

    private var binding: FragmentPaymentBinding? = null
    lateinit var sessionsViewModel: SessionsViewModel
    lateinit var billingViewModel: BillingViewModel

    /**
     * On the first visit the toolbar offers only a "Continue" action that plays the intro, with no
     * back button. Later visits get a plain back button that pops this screen.
     */
    override fun initToolbar(): ToolbarManager.ToolbarConfig {
        return if (AppPreferences.isFirstTimeInMain)
            ToolbarManager.ToolbarConfig.Builder()
                .addRightText("Continue") { playIntro() }
                .build()
        else
            ToolbarManager.ToolbarConfig.Builder()
                .addBackButton { findNavController().popBackStack() }
                .build()

    }

    override fun trackOpenScreenContext(): Context? {
        return context
    }

    override fun trackOpenScreenId(): String {
        return Constants.PAGE_BUY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)

        // Both view models are scoped to the activity, so this screen sees the same instances as
        // other fragments in that activity, including an already loaded sessionsList.
        sessionsViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(SessionsViewModel::class.java)
        billingViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(BillingViewModel::class.java)

        observe(billingViewModel.monthlyPrice) {
            requireView().findViewById<TextView>(R.id.payment_triple_montly_price).text = it
            requireView().findViewById<TextView>(R.id.payment_double_monthly_price).text = "Monthly $it"
        }

        observe(billingViewModel.yearlyPrice) {
            requireView().findViewById<TextView>(R.id.payment_triple_yearly_price).text = it
            requireView().findViewById<TextView>(R.id.payment_double_yearly_price).text = "Yearly $it"
        }

        // The bottom text combines the latest yearly price with the trial length. For example,
        // yPrice "X" and trial "1 week" give "X per year after 1 week.". A blank trial leaves the
        // text as it was.
        observe(billingViewModel.yearlyPrice) { yPrice ->
            observe(billingViewModel.freeTrail) {
                if (!it.isNullOrBlank())
                    requireView().findViewById<TextView>(R.id.bottom_payment_text).text = "$yPrice per year after $it."
            }
        }

        observe(billingViewModel.yearlyPerMonthPrice) {
            requireView().findViewById<TextView>(R.id.payment_triple_yearly_price_per_month).text = it
            requireView().findViewById<TextView>(R.id.payment_double_yearly_price_per_month).text = "Per Month $it"
        }

        observe(billingViewModel.yearlySavePercent) {
            requireView().findViewById<TextView>(R.id.payment_triple_yearly_save_percent).text = it
            requireView().findViewById<TextView>(R.id.payment_double_yearly_save_percent).text = it
        }

        observe(billingViewModel.foreverPrice) {
            requireView().findViewById<TextView>(R.id.payment_triple_lifetime_price).text = it
        }

        // A null or blank trial hides both trial labels and the separator in the two-option
        // layout, so no empty trial badge is left on screen.
        observe(billingViewModel.freeTrail) {
            if (!it.isNullOrBlank()) {
                requireView().findViewById<TextView>(R.id.payment_triple_free_trail).text = it
                requireView().findViewById<TextView>(R.id.payment_double_free_trail).text = it
            } else {
                requireView().findViewById<TextView>(R.id.payment_triple_free_trail).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.payment_double_free_trail).visibility = View.GONE
                requireView().findViewById<View>(R.id.payment_double_free_trail_separator).visibility = View.GONE
            }
        }

        // Only true hides the overlay. False or null keeps the spinner showing, and the product
        // check runs only once loading has finished.
        observe(billingViewModel.billingLoaded) { isLoaded ->
            if (isLoaded == true) {
                requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.GONE
                checkSkuMap()
            }
        }

        observe(billingViewModel.purchaseSuccess) { isSuccess ->
            if(isSuccess == true){
                requireContext().makeLongToast("Purchase successful.")
                AppPreferences.isUserSubscribed = true
                findNavController().popBackStack()
                // Setting the value back to false means a later delivery of this value skips the
                // branch, so the toast, the subscribed flag and the pop happen once per success.
                billingViewModel.purchaseSuccess.value = false
            }
        }

        observe(billingViewModel.billingError) {
            // The value is read from the view model, not from the lambda argument. Clearing it to
            // an empty string makes the next delivery skip this branch. The screen then closes if
            // the failure left no products.
            if (!billingViewModel.billingError.value.isNullOrBlank()) {
                requireContext().makeLongToast(billingViewModel.billingError.value ?: "")
                billingViewModel.billingError.value = ""
                checkSkuMap()
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_payment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding lives only between here and onDestroyView, while the rest of the class finds
        // its views through requireView.
        binding = FragmentPaymentBinding.bind(view)
        initPayableContainerType()
        initPurchaseClicks()
        // This shows the loading overlay that the billingLoaded observer later hides.
        initBilling()
        initClicks()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun initBilling() {
        billingViewModel.initBilling(requireActivity())
        requireView().findViewById<ConstraintLayout>(R.id.loading).visibility = View.VISIBLE
    }

    /**
     * Runs after billing loads and after each error. With no products available it shows a toast
     * and leaves the screen, and otherwise it does nothing.
     */
    internal fun checkSkuMap() {
        if (billingViewModel.mSkuMap.isEmpty()) {
            requireContext().makeToast("Billing unavailable.")
            findNavController().popBackStack()
        }
    }

    private fun initPayableContainerType() {
        // The harmony flavor shows the three-option container; the others show the two-option one.
        val isThreeType = BuildConfig.FLAVOR == Constants.FLAVOR_HARMONY
        requireView().findViewById<ConstraintLayout>(R.id.payment_triple_container).visibility = if (isThreeType) View.VISIBLE else View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.payment_double_container).visibility = if (isThreeType) View.GONE else View.VISIBLE

        requireView().findViewById<TextView>(R.id.pageTitle).text = "Unlock ${getString(R.string.app_alias)}"
    }

    private fun initPurchaseClicks() {
        // The product ids are fixed strings. The three-option layout offers monthly, yearly and
        // lifetime, and the two-option layout reuses the same monthly and yearly ids.
        requireView().findViewById<ConstraintLayout>(R.id.payment_triple_montly_container).setOnClickListener { billingViewModel.makePurchase(requireActivity(), "monthly04") }
        requireView().findViewById<ConstraintLayout>(R.id.payment_triple_yearly_container).setOnClickListener { billingViewModel.makePurchase(requireActivity(), "yearly03") }
        requireView().findViewById<ConstraintLayout>(R.id.payment_triple_lifetime_container).setOnClickListener { billingViewModel.makePurchase(requireActivity(), "forever") }
        requireView().findViewById<ConstraintLayout>(R.id.payment_double_monthly_container).setOnClickListener { billingViewModel.makePurchase(requireActivity(), "monthly04") }
        requireView().findViewById<ConstraintLayout>(R.id.payment_double_yearly_container).setOnClickListener { billingViewModel.makePurchase(requireActivity(), "yearly03") }
    }

    fun initClicks() {
        requireView().findViewById<TextView>(R.id.terms_text).setOnClickListener {
            // Both links open the same web destination and differ only in the string resource
            // passed to it.
            findNavController().navigate(PaymentPageFragmentDirections.actionPaymentPageToWebFragment(
                    getString(R.string.WEB_TERMS_AND_CONDITION)))
        }
        requireView().findViewById<TextView>(R.id.privacy_text).setOnClickListener {
            findNavController().navigate(PaymentPageFragmentDirections.actionPaymentPageToWebFragment(
                    getString(R.string.WEB_PRIVACY_POLICY)))
        }
    }

    private fun playIntro() {
        // This is null if the sessions are not loaded or none is the intro. It is passed on as-is.
        val item = sessionsViewModel.sessionsList.value?.find { item -> item.id == Constants.INTRO_ID }
        // The destination always receives an array of one element, which may be null.
        findNavController().navigate(PaymentPageFragmentDirections.actionPaymentPageToPlayerFragment(arrayOf(item)))
        // The flag is cleared after navigating, so later visits get the back button and the normal
        // back behaviour.
        AppPreferences.isFirstTimeInMain = false
    }

    override fun onBackPressed(): Boolean {
        // On the first visit back plays the intro and returns true. Otherwise it returns false and
        // leaves the back press to the default handling.
        return if (AppPreferences.isFirstTimeInMain) {
            playIntro()
            true
        } else
            false
    }

}
