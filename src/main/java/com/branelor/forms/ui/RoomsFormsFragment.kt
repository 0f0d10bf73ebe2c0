package com.branelor.forms.ui

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import forms.rooms.RoomsFormsViewModel

/** A room's forms screen: the pending and completed forms tabs, titled with their counts. */
@AndroidEntryPoint
class RoomsFormsFragment : Hilt_RoomsFormsFragment() {

    val viewModel: RoomsFormsViewModel by viewModels()
}
