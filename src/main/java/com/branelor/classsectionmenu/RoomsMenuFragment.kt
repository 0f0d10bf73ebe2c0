package com.branelor.classsectionmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import extensions.collectWithLifecycle
import app.notifications.ClassSelectorAdapter
import app.notifications.RoomsAdapter
import app.notifications.RoomsMenuViewModel
import app.notifications.SectionAdapter
import app.notifications.updates
import app.notifications.clSelectClassWrapper
import app.ui.binding.ChatScreenBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RoomsMenuFragment : Hilt_RoomsMenuFragment() {

    private var sectionAdapter: SectionAdapter? = null

    lateinit var binding: ChatScreenBinding

    val viewModel by viewModels<RoomsMenuViewModel>()

    val roomsAdapter: RoomsAdapter by lazy {
        RoomsAdapter { _, _ -> }
    }
    val classSelectorAdapter: ClassSelectorAdapter by lazy {
        // Closes the selector before passing the picked class to the view model, so the title
        // reverts to the current group name.
        ClassSelectorAdapter { model ->
            updateSelectionUi(false)
            viewModel.classSelectionViewModel.selectNewClassModel(model)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewModel) {
            // Combined eagerly in the fragment's scope; the resulting state flow itself is not kept
            combine(
                classSelectionViewModel.classModels,
                classSelectionViewModel.sections,
                classSelectionViewModel.notifications,
                roomsSource.updates
            ) { _, _, _, _ -> }.stateIn(this@RoomsMenuFragment.lifecycleScope, SharingStarted.Eagerly, null)
        }
        sectionAdapter = SectionAdapter { viewModel.classSelectionViewModel.setCurrentTab(it.tab) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChatScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvRoomsMenuTitle.text = viewModel.selectedGroup.value.name
        binding.rvRoomsMenuRooms.adapter = roomsAdapter
        binding.rvRoomsMenuClassSelector.adapter = classSelectorAdapter
        binding.rvRoomsMenuSections.adapter = sectionAdapter
        binding.ctvRoomsMenuAction.setOnClickListener {
            androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(R.id.notificationsSettingsFragment)
        }
        // Guardians get the notification center entry; it opens the center as a class tab
        val notificationCenter = view.findViewById<View>(R.id.tvRoomsMenuNotificationCenter)
        viewModel.classSelectionViewModel.notifications.collectWithLifecycle(viewLifecycleOwner) { notificationCenter.isVisible = it }
        notificationCenter.setOnClickListener {
            viewModel.classSelectionViewModel.setCurrentTab(navigation.MainTab.NOTIFICATIONS_CENTER)
        }
        // Events are collected only while the view lifecycle is active; each one is currently
        // ignored.
        viewModel.events.collectWithLifecycle(viewLifecycleOwner) {

        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.NotificationUiState.collectWithLifecycle(viewLifecycleOwner) {
                // Lists are replaced only on a settled state with no message. Loading or message
                // states leave the previous lists showing.
                if (!it.isLoading && it.message == null) {
                    roomsAdapter.submitList(it.notifications)
                    classSelectorAdapter.submitList(it.classModels)
                    sectionAdapter?.submitList(it.sections)
                }
            }
        }
        val onGroupSelectionClickListener = View.OnClickListener {
            if (!binding.ctvRoomsMenuDropdown.isChecked) {
                updateSelectionUi(true)
            } else {
                updateSelectionUi(false)
            }
        }
        with(binding) {
            tvRoomsMenuTitle.setOnClickListener(onGroupSelectionClickListener)
            ctvRoomsMenuDropdown.setOnClickListener(onGroupSelectionClickListener)
            // Toggles relative to the dropdown's checked state, so the same tap opens or closes
            // the selector.
            fabRoomsMenuSelect.setOnClickListener {
                updateSelectionUi(!ctvRoomsMenuDropdown.isChecked)

            }
            fabRoomsMenuAction.setOnClickListener {

            }
        }
        // The select-class box: the selected class's name and a dot while another class has unread
        // items; a tap opens the class selection dialog (the main view model's OpenClassSelection)
        viewLifecycleOwner.lifecycleScope.launch { app.notifications.ClassListFlowCollector(this@RoomsMenuFragment).start() }
        viewLifecycleOwner.lifecycleScope.launch { app.notifications.SelectedClassCollector(this@RoomsMenuFragment).start() }
        viewLifecycleOwner.lifecycleScope.launch { app.notifications.DropdownBadgeCollector(this@RoomsMenuFragment).start() }
        // The notification center's badge (shown while anything is unread) with the unread count, and
        // the title following the selected class
        viewLifecycleOwner.lifecycleScope.launch { app.notifications.NotificationBadgeCollector(this@RoomsMenuFragment).start() }
        viewLifecycleOwner.lifecycleScope.launch { app.notifications.SecondaryBadgeCollector(this@RoomsMenuFragment).start() }
        viewLifecycleOwner.lifecycleScope.launch { app.notifications.SelectedTitleCollector(this@RoomsMenuFragment).start() }
        binding.clSelectClassWrapper.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                (requireActivity() as com.branelor.app.main.activity.MainActivity).homeViewModel.eventFlow.emit(app.home.OpenClassSelection)
            }
        }
        // Tied to the view lifecycle so the callback is removed with the view. When the selector
        // is hidden, back is passed on to the next handler.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (binding.rvRoomsMenuClassSelector.isVisible)
                        updateSelectionUi(false)
                    else {
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            }
        )
    }

    /**
     * Checks the dropdown, shows the class selector and its divider, and sets the title to the
     * menu title when opening. When closing, it restores the selected group's name, falling back
     * to the menu title if that name is empty.
     */
    fun updateSelectionUi(isSelected: Boolean) {
        val groupName = if (isSelected) {
            getString(R.string.more_menu_title)
        } else viewModel.selectedGroup.value.name
            .ifEmpty { getString(R.string.more_menu_title) }
        with(binding) {
            tvRoomsMenuTitle.text = groupName
            ctvRoomsMenuDropdown.isChecked = isSelected
            vDivider3.isVisible = isSelected
            rvRoomsMenuClassSelector.isVisible = isSelected
        }

    }

}
