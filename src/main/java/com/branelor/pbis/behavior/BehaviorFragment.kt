/*
 * Builds the behaviour screen as a ViewPager2 of three pages linked to a TabLayout. Each tab takes
 * its title from the same BehaviorTab list the pager adapter holds, so labels and pages stay in
 * the same order.
 */
package com.branelor.pbis.behavior

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.student.notes.BehaviorTabsAdapter
import com.branelor.app.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import ui.models.BehaviorTab

/**
 * The behaviour screen of the selected class: the student's points overview, the notes written
 * about the student and the activity log, one tab each (BehaviorTabsAdapter).
 */
@AndroidEntryPoint
class BehaviorFragment : Hilt_BehaviorFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_behavior, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list order sets the positions: 0 overview, 1 notes, 2 activity log. New fragment
        // instances are made every time the view is created.
        val adapter = BehaviorTabsAdapter(
            this,
            arrayListOf(
                BehaviorTab(R.string.behavior_tab_overview, StudentOverviewFragment()),
                BehaviorTab(R.string.behavior_tab_notes, StudentNotesFragment()),
                BehaviorTab(R.string.behavior_tab_activity_log, BehaviorActivityLogFragment())
            )
        )
        val pager = view.findViewById<ViewPager2>(R.id.behaviorPager)
        pager.adapter = adapter
        // attach() makes the tab strip follow the adapter, one tab per page.
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.behaviorTabs), pager) { tab, position ->
            tab.setText(adapter.tabs[position].title)
        }.attach()
    }
}
