package com.branelor.forms.ui

import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint

/** The pending forms tab of a room's forms screen. */
@AndroidEntryPoint
class RoomsPendingFormsFragment : Hilt_RoomsPendingFormsFragment() {

    val viewModel: RoomsFormsListViewModel by lazy { ViewModelProvider(this)[RoomsFormsListViewModel::class.java] }
}
