package com.branelor.forms.ui

import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint

/** The completed forms tab of a room's forms screen. */
@AndroidEntryPoint
class RoomsCompleteFormsFragment : Hilt_RoomsCompleteFormsFragment() {

    val viewModel: RoomsFormsListViewModel by lazy { ViewModelProvider(this)[RoomsFormsListViewModel::class.java] }
}
