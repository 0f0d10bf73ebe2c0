/*
 * Builds a bottom sheet of two tappable text rows; a tap re-sorts the events held by the
 * EventsFragment beneath the sheet and then closes the sheet.
 */
package com.branelor.media.events.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.branelor.media.events.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The events' Sort sheet (EventsFragment's Sort item, toSortEvents): the events screen under it lists
 * its events soonest or latest first.
 */
class SortEventsDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the first EventsFragment in the same fragment manager, and first() throws if there
        // is none, so the sheet must be opened over that screen.
        val events = parentFragmentManager.fragments.filterIsInstance<EventsFragment>().first().viewModel
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // Each pair links a label to the latestFirst flag that sortEvents receives.
        for ((title, latestFirst) in listOf(R.string.events_soonest_first to false, R.string.events_latest_first to true)) {
            root.addView(TextView(requireContext()).apply {
                setText(title)
                setPadding(48, 32, 48, 32)
                setOnClickListener {
                    events.sortEvents(latestFirst)
                    dismiss()
                }
            })
        }
        return root
    }
}
