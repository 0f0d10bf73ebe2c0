package com.branelor.media.menu.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import forms.detail.FormDetailViewModel
import mainscreen.MainViewModel

/** The graph set on this controller, the root the destinations are looked up in. */
fun NavController.getRootNavGraph(): NavGraph = graph

/** Records the menu step as the activity's tracked screen. */
fun Fragment.setPushTrackingEvent(action: FormsAdmissionsAction) {
    ViewModelProvider(requireActivity())[MainViewModel::class.java].trackScreen(action.screen)
}

/** A refresh request re-emits the loaded forms: flipping the loading flag re-runs the combine. */
fun Fragment.handleRefreshStateLoaderConfig(viewModel: FormDetailViewModel) {
    viewModel.loading.value = !viewModel.loading.value
}
