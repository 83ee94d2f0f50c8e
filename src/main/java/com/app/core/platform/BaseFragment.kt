/*
 * Base fragment that inflates the layout a subclass picks, then after view creation passes the
 * subclass's toolbar config to a listening activity and starts screen tracking. Subclasses may
 * override the tracking id and context, and an empty id or null context skips that tracking. It
 * also holds an injected view-model factory and shows failures as long toasts.
 */
package com.app.core.platform

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.app.HarmonyApplication
import com.app.R
import com.app.core.di.ApplicationComponent
import com.app.core.exception.Failure
import com.app.core.extension.makeLongToast
import com.app.features.util.AnalyticsManager
import com.app.features.util.ToolbarManager
import com.splunk.mint.Mint
import javax.inject.Inject

abstract class BaseFragment : Fragment()
{
    /**
     * It goes through the activity, so it works only while the fragment is attached, and a null
     * activity fails the cast.
     */
    val appComponent: ApplicationComponent by lazy(mode = LazyThreadSafetyMode.NONE) {
        (activity?.application as HarmonyApplication).appComponent
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId(), container, false)
    }

    abstract fun layoutId(): Int
    open fun trackOpenScreenId(): String = ""
    open fun trackOpenScreenContext(): Context? = null
    abstract fun initToolbar(): ToolbarManager.ToolbarConfig?


    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        val act = requireActivity()
        if (act is ToolbarManager.ToolbarListener)
            // Activities that don't implement the listener get no config, and a null config is
            // still passed on.
            act.onToolbarConfigLoaded(initToolbar())

        trackOpenScreenWithId(trackOpenScreenId())
        trackOpenScreenWithContext(trackOpenScreenContext())
    }

    fun trackOpenScreenWithId(id: String) {
        // The default id is empty and therefore blank, so screens that don't override it send no
        // page event.
        if (id.isNotBlank()) AnalyticsManager.trackOpenPage(id)
    }

    fun trackOpenScreenWithContext(context: Context?) {
        if (context != null)
            Mint.initAndStartSession(context, getString(R.string.mint_id))
    }

    /**
     * On fragment back pressed handler
     */
    open fun onBackPressed(): Boolean = false


    fun printFailure(failure: Failure?) {
        // Only server failures show their message, and every other type, including null, shows a
        // bare "Failure".
        when (failure) {
            is Failure.ServerFailure -> this.requireContext().makeLongToast("Failure: ${failure.message}")
            else -> this.requireContext().makeLongToast("Failure")
        }
    }
}
