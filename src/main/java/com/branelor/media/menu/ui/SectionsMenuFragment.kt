package com.branelor.media.menu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.lifecycleScope
import app.animation.AnimationHost
import app.navigation.NavRoute
import app.navigation.RouteNavigation
import kotlinx.coroutines.launch
import app.login.dialogs.AppUtils
import coroutines.collectWhenStarted
import extensions.observeWhenStarted
import forms.detail.FormDetailViewModel
import forms.detail.SchoolAdapter
import forms.detail.SingleOptionQuestion
import schoolsmenu.SchoolsMenuViewModel

class SectionsMenuFragment : Hilt_SectionsMenuFragment() {

    private var binding: AnimationHost? = null

    val viewModel: FormDetailViewModel by viewModels()

    private val organizationViewModel: SchoolsMenuViewModel by activityViewModels()

    private lateinit var adapter: SingleOptionQuestion
    private lateinit var organizationAdapter: SchoolAdapter
    private var destination: Int? = null

    private var sectionSelected = false


    /**
     * Adapters are built once per fragment instance, so they outlive view recreation and keep
     * their submitted lists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = SingleOptionQuestion(viewModel)
        organizationAdapter = SchoolAdapter(viewModel, organizationViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = AnimationHost.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            recyclerView.adapter = adapter
            organizationRecyclerView.adapter = organizationAdapter
            // Arguments are cleared after reading, so a later onViewCreated keeps the id read
            // earlier.
            arguments?.takeIf { it.containsKey("destination") }?.let {
                val destinationId = it.getInt("destination")
                // Only a valid id is kept as the destination
                destination = if (com.bumptech.glide.c_2.q(destinationId)) destinationId else null
                it.clear()
            }
            // The same listener toggles the organization list, switching the label between its two
            // prompt strings.
            val toggleListener = View.OnClickListener {
                if (organizationRecyclerView.visibility == View.VISIBLE) {
                    textView1.text = getString(R.string.sections_menu_no_organization)
                    organizationRecyclerView.visibility = View.GONE
                } else {
                    textView1.text = getString(R.string.sections_select_organization)
                    organizationRecyclerView.visibility = View.VISIBLE
                }
            }
            textView1.setOnClickListener(toggleListener)
            checkedText.setOnClickListener(toggleListener)

            viewModel.school.observe(viewLifecycleOwner) {
                textView1.text = it.name
                viewModel.selectedSchool = it
            }

            organizationViewModel.sections.observe(viewLifecycleOwner) {
                adapter.submitList(it)

                // Reset before scanning so a list with no selected section leaves this false.
                sectionSelected = false
                it.find { admissionsSection -> admissionsSection.selected }?.apply {
                    sectionSelected = true
                    fab2.isEnabled = true
                    textView1.text = name
                    organizationRecyclerView.visibility = View.GONE
                    organizationViewModel.selectedSection = this
                }

                // This checks the view model's value, not sectionSelected, because a section
                // chosen earlier stays set when the new list has none selected.
                if (organizationViewModel.selectedSection == null) {
                    fab2.isEnabled = false
                    setPushTrackingEvent(FormsAdmissionsAction.ADMISSIONS_ORGANIZATION_MENU)
                } else {
                    if (organizationViewModel.selectedForm == null) {
                        fab1.isEnabled = false
                        setPushTrackingEvent(FormsAdmissionsAction.ADMISSIONS_SECTION_MENU)
                    } else
                        setPushTrackingEvent(FormsAdmissionsAction.ADMISSIONS_FORM_MENU)
                }
            }

            viewModel.refreshTriggerState.observeWhenStarted(viewLifecycleOwner) {
                handleRefreshStateLoaderConfig(viewModel)
            }

            // With a destination, both selections are cleared after going home. Without one, only
            // the form is cleared on popping back, so the section choice survives.
            fab1.setOnClickListener {
                if (destination != null) {
                    val action = destination?.let { it1 ->
                        with(DetailDirections.Companion) { actionToHomeFragment(it1) }
                    }
                    action?.let { it1 -> findNavController().navigate(it1) }
                    organizationViewModel.selectedSection = null
                    organizationViewModel.selectedForm = null
                } else {
                    this@SectionsMenuFragment.findNavController().popBackStack()
                    organizationViewModel.selectedForm = null
                }
            }

            fab2.setOnClickListener {
                if (organizationViewModel.selectedSection != null) {
                    val action =
                        with(DetailDirections.Companion) { actionToFormsMenuFragment() }
                    with(findNavController()) {
                        // Navigates only when the current destination differs from the node the
                        // root graph returns for its id. With no current destination the lookup
                        // uses id 0.
                        if (currentDestination != getRootNavGraph().findNode(currentDestination?.id ?: 0))
                            navigate(action)
                    }
                }
            }

            textView4.setOnClickListener {
                if (destination != null) {
                    val action = destination?.let { it1 ->
                        with(DetailDirections.Companion) { actionToHomeFragment(it1) }
                    }
                    action?.let { it1 -> findNavController().navigate(it1) }

                    organizationViewModel.selectedSection = null
                    organizationViewModel.selectedForm = null

                } else {
                    // Pops back to the login screen, keeping it on the stack, then goes home from
                    // there with both selections cleared.
                    this@SectionsMenuFragment.findNavController().popBackStack(
                        R.id.loginFragment,
                        false
                    )

                    organizationViewModel.selectedSection = null
                    organizationViewModel.selectedForm = null

                    val action = with(LoginDirections.Companion) { actionToHomeFragment() }
                    findNavController().navigate(action)
                }
            }
        }

        // Events are collected only while the view is started, so no snackbar is shown while
        // stopped.
        viewModel.events.collectWhenStarted(viewLifecycleOwner) { message ->
            AppUtils.showSnackBar(requireView(), getString(message.resId))
        }
        // FormDetailLoader's navigation: a single-form section opens that form's details
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { event ->
                if (event.content is NavRoute) (event.getContentIfNotHandled() as? NavRoute)?.let { RouteNavigation.navigate(this@SectionsMenuFragment, it) }
            }
        }
    }
}
