/*
 * Base activity that exposes the application's dependency component and holds an injected
 * view-model factory.
 */
package com.app.core.platform

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.app.HarmonyApplication
import com.app.core.di.ApplicationComponent
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity()
{
    /**
     * This lazy property has no locking, and it fails with a cast error unless the application is
     * HarmonyApplication.
     */
    val appComponent: ApplicationComponent by lazy(mode = LazyThreadSafetyMode.NONE) {
        (application as HarmonyApplication).appComponent
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

}
