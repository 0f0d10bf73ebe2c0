package com.branelor.forms.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.chat.messages.ActionDispatcher
import app.chat.messages.UiActionHandler
import bindings.ScreenBinding
import com.branelor.app.R
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import forms.rooms.RoomsFormsViewModel

/** A room's forms screen: the pending and completed forms tabs, titled with their counts. */
@AndroidEntryPoint
class RoomsFormsFragment : Hilt_RoomsFormsFragment() {

    val viewModel: RoomsFormsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_rooms_forms, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = ScreenBinding(
            view, view.findViewById(R.id.roomsFormsTabs), view.findViewById(R.id.roomsFormsToolbar),
            view.findViewById(R.id.roomsFormsPager), view
        )
        // The pager of the two tabs and their titles (UiActionHandler 7, ActionDispatcher 12)
        UiActionHandler(7, binding, this).invoke(null)
        viewModel.firstTabCount.observe(viewLifecycleOwner) { updateTabTitles() }
    }

    /** Titles the tabs again with the counts their lists have loaded. */
    fun updateTabTitles() {
        val tabs = view?.findViewById<TabLayout>(R.id.roomsFormsTabs) ?: return
        val titles = ActionDispatcher(12, this)
        for (position in 0 until tabs.tabCount) tabs.getTabAt(position)?.let { titles.onConfigureTab(it, position) }
    }
}
