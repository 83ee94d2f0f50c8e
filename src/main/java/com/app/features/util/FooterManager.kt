/*
 * Keeps process-wide footer tab state. A tab shows as selected by setting isSelected on every
 * direct child of its layout. The init() method must run before select(): it stores the tabs,
 * highlights the first layout and wires each clickView to select(). The select() method clears the
 * old layout, highlights the new one and then calls the listener.
 */
package com.app.features.util

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

object FooterManager {
    private var tabsList = listOf<FooterItem>()
    private var clickOnFooterItem : (Tab) -> Unit = { _ -> }
    private var currentSelected : Pair<Tab, ConstraintLayout>? = null

    fun init(listOfTabs: List<FooterItem>, clickListener: (Tab) -> Unit) {
        tabsList = listOfTabs
        // first() throws on an empty list. The initial highlight is not reported to the listener,
        // because select() is not called here.
        selectAll(listOfTabs.first().layout)
        // The first layout is recorded as SESSIONS, so a later select(SESSIONS) returns early
        // without highlighting or a callback.
        currentSelected = Pair(Tab.SESSIONS, tabsList.first().layout)
        initClicks()
        clickOnFooterItem = clickListener
    }

    private fun initClicks() {
        tabsList.forEach {
            it.clickView.setOnClickListener { _ ->
                select(it.tab)
            }
        }
    }

    fun select(tab: Tab) {
        // Re-selecting the current tab does nothing and does not call the listener.
        if (currentSelected?.first == tab)
            return
        currentSelected
            ?.second
            ?.apply { deselectAll(this) }
        // If the tab is not in the list, the old layout stays cleared, currentSelected keeps the
        // old pair, and the listener below is still called.
        tabsList.firstOrNull { item -> item.tab == tab }?.let {
            currentSelected = Pair(tab, it.layout)
            selectAll(it.layout)
        }
        clickOnFooterItem(tab)
    }

    private fun selectAll(layout: ConstraintLayout) {
        layout.children.forEach {
            it.isSelected = true
        }
    }

    private fun deselectAll(layout: ConstraintLayout) {
        layout.children.forEach {
            it.isSelected = false
        }
    }

    enum class Tab {
        SESSIONS,
        PLAYLIST,
        WORKBOOK,
        BOOK,
        ACTIVITY
    }

    data class FooterItem(
        val tab: Tab,
        val layout: ConstraintLayout,
        val clickView: View
    )
}
