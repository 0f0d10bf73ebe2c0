package com.branelor.media.formsv2.details

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.forms.details.FormDetailsViewModel
import app.forms.details.FormV2DetailsFragmentArgs
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** The forms v2 details screen: one form's questions, answered and submitted in place. */
@AndroidEntryPoint
class FormV2DetailsFragment : Hilt_FormV2DetailsFragment() {

    val viewModel: FormDetailsViewModel by viewModels()

    // The question rows; rows are redrawn through it when answers or errors change
    lateinit var individualFormAdapter: RecyclerView.Adapter<*>

    private val navArgs by navArgs<FormV2DetailsFragmentArgs>()

    // The opened form, as the screen was navigated to
    fun formState(): FormV2DetailsFragmentArgs = navArgs

    // The submit button: sends the visible answers
    fun onButtonClicked() {
        viewLifecycleOwner.lifecycleScope.launch { viewModel.submitForm() }
    }
}
