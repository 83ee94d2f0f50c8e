/*
 * Supplies the navigation drawer entries, here a single About item pointing at the about
 * fragment's id.
 */
package com.app.features.util

import android.content.Context
import com.app.R
import com.app.features.model.DrawerItem

object FlavorProvider {
    fun provideDrawerItems(context: Context): List<DrawerItem> {
        return listOf(
            DrawerItem(context.getString(R.string.NAVIGATION_ABOUT_THIS_APP), R.id.aboutFragment)
        )
    }
}
