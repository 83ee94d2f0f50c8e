package com.app.features.util

import androidx.navigation.NavOptions

object NavigationUtils {

    /**
     * The platform's fade for entering, leaving and popping alike.
     */
    fun fadeAnimation(): NavOptions =
        NavOptions.Builder()
            .setEnterAnim(android.R.anim.fade_in)
            .setExitAnim(android.R.anim.fade_out)
            .setPopEnterAnim(android.R.anim.fade_in)
            .setPopExitAnim(android.R.anim.fade_out)
            .build()
}
