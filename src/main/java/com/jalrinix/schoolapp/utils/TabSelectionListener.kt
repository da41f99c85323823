/*
 * Forwards each non-null selected tab to the given lambda, while unselect and reselect events do
 * nothing, so choosing the current tab again never fires it.
 */
package com.jalrinix.schoolapp.utils

import com.google.android.material.tabs.TabLayout

class TabSelectionListener(
    private val tabSelection: (tab: TabLayout.Tab) -> Unit
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let { tabSelection(it) }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
