/*
 * Pending forms tab: RoomsFormsTab loads the "pending" forms, and this fragment writes their count
 * to the parent screen's firstTabCount.
 */
package com.branelor.forms.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint

/** The pending forms tab of a room's forms screen. */
@AndroidEntryPoint
class RoomsPendingFormsFragment : Hilt_RoomsPendingFormsFragment() {

    val viewModel: RoomsFormsListViewModel by lazy { ViewModelProvider(this)[RoomsFormsListViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RoomsFormsTab.createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setting the value is enough, because the parent observes firstTabCount and retitles its
        // tabs on each change.
        RoomsFormsTab.show(this, viewModel, "pending") { screen, count -> screen.viewModel.firstTabCount.value = count }
    }
}
