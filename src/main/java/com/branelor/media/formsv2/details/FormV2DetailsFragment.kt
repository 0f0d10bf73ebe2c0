package com.branelor.media.formsv2.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.branelor.handlers.FormV2DetailsBinding
import app.chat.messages.FragmentResultHandler
import app.chat.messages.UiActionHandler
import app.forms.details.AttachmentsNavigationCollector
import app.forms.details.FormDetailsViewModel
import app.forms.details.FormV2DetailsFragmentArgs
import app.forms.details.FormV2DetailsListObserver
import app.forms.details.FormV2DetailsUiObserver
import app.forms.details.ProgressVisibilityCollector
import app.forms.details.SignatureNavigationCollector
import app.navigation.NavRoute
import app.navigation.RouteNavigation
import app.state.Event
import com.branelor.app.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** The forms v2 details screen: one form's questions, answered and submitted in place. */
@AndroidEntryPoint
class FormV2DetailsFragment : Hilt_FormV2DetailsFragment() {

    val viewModel: FormDetailsViewModel by viewModels()

    // The question rows; rows are redrawn through it when answers or errors change
    lateinit var individualFormAdapter: RecyclerView.Adapter<*>

    var binding: FormV2DetailsBinding? = null

    private val navArgs by navArgs<FormV2DetailsFragmentArgs>()

    // The opened form, as the screen was navigated to
    fun formState(): FormV2DetailsFragmentArgs = navArgs

    // The submit button: sends the visible answers
    fun onButtonClicked() {
        viewLifecycleOwner.lifecycleScope.launch { viewModel.submitForm() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_form_v2_details, container, false) as CoordinatorLayout
        return FormV2DetailsBinding(
            root, root.findViewById<AppBarLayout>(R.id.formV2DetailsAppBar), root.findViewById(R.id.formV2DetailsProgress),
            root.findViewById<RecyclerView>(R.id.formV2DetailsList)
        ).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        view.findViewById<MaterialToolbar>(R.id.formV2DetailsToolbar).title = navArgs.form.name
        val adapter = FormV2DetailsAdapter(viewModel)
        individualFormAdapter = adapter
        binding.recyclerView.adapter = adapter
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch { viewModel.questionsState.collect { adapter.submit(it) } }
        owner.lifecycleScope.launch { viewModel.loading.collect { ProgressVisibilityCollector(binding).emit(it) } }
        owner.lifecycleScope.launch { viewModel.sectionIndexEvents.collect { SignatureNavigationCollector(this@FormV2DetailsFragment).emit(it) } }
        // A file question's add button opens the picker; the files picked for it (UiActionHandler 22,
        // then questionIndexEvents) are uploaded through a copy in the cache and its row redrawn
        owner.lifecycleScope.launch { viewModel.questionFocusEvents.collect { AttachmentsNavigationCollector(this@FormV2DetailsFragment).emit(it) } }
        owner.lifecycleScope.launch {
            viewModel.questionIndexEvents.collect { event ->
                val resolver = requireContext().contentResolver
                val directory = java.io.File(requireContext().cacheDir, "uploads").apply { mkdirs() }
                viewModel.uploadAttachments(event.questionIndex, { resolver.openInputStream(android.net.Uri.parse(it)) }, directory)
                adapter.notifyItemChanged(event.questionIndex)
            }
        }
        owner.lifecycleScope.launch {
            viewModel.events.collect { event -> (event.getContentIfNotHandled() as? NavRoute)?.let { RouteNavigation.navigate(this@FormV2DetailsFragment, it) } }
        }
        viewModel.emailErrors.observe(owner) { FormV2DetailsListObserver(this, 0)(it) }
        viewModel.timeErrors.observe(owner) { FormV2DetailsListObserver(this, 1)(it) }
        viewModel.requiredQuestionsLive.observe(owner) { FormV2DetailsListObserver(this, 2)(it) }
        // A signed form goes to the e-mail check before it is sent
        viewModel.submitBlockedEvent.observe(owner) { event -> event.getContentIfNotHandled()?.let { FormV2DetailsListObserver(this, 3)(it) } }
        viewModel.focusEvent.observe(owner) { event -> event.getContentIfNotHandled()?.let { FormV2DetailsUiObserver(binding, 0)(it) } }
        // UiActionHandler 21 takes the failure flag: a failed submit stays with a message, a sent
        // form goes back to the list with its name
        viewModel.submitSuccessEvent.observe(owner) { event ->
            event.getContentIfNotHandled()?.let { sent ->
                UiActionHandler(21, binding, this)(Event(!sent))
                // The list reads its outcome as a flag under the form_result text (FormsV2ListFragment)
                if (sent) setFragmentResult("formResult", bundleOf(getString(R.string.form_result) to true))
            }
        }
        // The disclosure approved for a signature question: the row shows the signer's name field
        setFragmentResultListener("Approved") { _, result ->
            val position = viewModel.updateDisclosureApprovalStatus(
                result.getString("approvedAt"), result.getString("questionId"), result.getString("questionPosition"),
                result.getBoolean("sourceDisclosureAgreement"),
            )
            if (position >= 0) adapter.notifyItemChanged(position)
        }
        // The e-mail check's outcome: a validated address sends the form (FragmentResultHandler 7)
        setFragmentResultListener("EmailValidation") { key, result -> FragmentResultHandler(7, this)(key, result) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
