/*
 * Builds one checkable chip per filter argument in a single-selection ChipGroup and keeps the
 * chosen id in FiltersViewModel. The view model's value wins over the argument when both exist.
 * Checking a chip sets the filter id in the view model, and unchecking every chip resets it; each
 * change goes through a suspend helper on the view lifecycle's scope. The clear button's
 * visibility follows the selected id, and the binding lives only between onCreateView and
 * onDestroyView.
 */
package com.branelor.app.filters

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.FiltersBinding
import app.chat.messages.BottomSheetShowListener
import app.filters.ClearButtonVisibilityUpdater
import app.filters.FiltersClickListener
import app.filters.FiltersViewModel
import app.filters.ResetFiltersSuspend
import app.filters.SetFilterIdSuspend
import app.model.NamedId
import com.branelor.app.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.launch

/**
 * Bottom sheet listing the screen's filters ("filters", an array of NamedId whose nameHash is the
 * filter id) as single-choice chips, preselecting "selected_filter_id" (-1 for none). The screen
 * gets the choice through [onFilterSelected] or [onNoFilterSelected].
 */
class FiltersBottomSheetDialog : BottomSheetDialogFragment() {

    val viewModel: FiltersViewModel by viewModels()

    var binding: FiltersBinding? = null

    var onFilterSelected: (Long) -> Unit = {}

    var onNoFilterSelected: () -> Unit = {}

    /** The apply row (BottomSheetShowListener kind 3) is laid over the sheet once it shows. */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).also { it.setOnShowListener(BottomSheetShowListener(it, this, 3)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_filters, container, false)
        // FiltersBinding wraps the root, the clear button and the content view; onViewCreated
        // casts the content to ChipGroup, so the layout's content view must be a ChipGroup.
        val filtersBinding = FiltersBinding(view, view.findViewById(R.id.bClear), view.findViewById(R.id.content))
        binding = filtersBinding
        return filtersBinding.root
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filtersBinding = binding ?: return
        val chipGroup = filtersBinding.content as ChipGroup
        // A missing filters argument gives an empty array, so the sheet shows no chips.
        val filters = arguments?.getSerializable("filters") as Array<NamedId>? ?: emptyArray()
        // A selection already held by the view model takes precedence over the argument; otherwise
        // the argument's -1 sentinel becomes null, meaning no filter.
        val selectedId = viewModel.selectedFilterId.value
            ?: arguments?.getLong("selected_filter_id", -1L)?.takeIf { it != -1L }
        viewModel.mutableSelectedFilterId.value = selectedId

        chipGroup.isSingleSelection = true
        for (filter in filters) {
            val chip = Chip(requireContext()).apply {
                id = View.generateViewId()
                text = filter.name
                tag = filter.nameHash
                isCheckable = true
                // A chip starts checked only when its nameHash equals the chosen id; with a null
                // selection no chip is checked.
                isChecked = filter.nameHash == selectedId
            }
            chipGroup.addView(chip)
        }
        chipGroup.setOnCheckedStateChangeListener { group, checkedIds ->
            val filterId = checkedIds.firstOrNull()?.let { group.findViewById<Chip>(it)?.tag as Long? }
            viewLifecycleOwner.lifecycleScope.launch {
                if (filterId == null) ResetFiltersSuspend(viewModel).invoke()
                else SetFilterIdSuspend(viewModel, filterId).invoke()
            }
        }
        filtersBinding.bClear.setOnClickListener(FiltersClickListener(0, this))

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedFilterId.collect { ClearButtonVisibilityUpdater(it, filtersBinding).update() }
        }
        // A clear event unchecks every chip, which resets the selection through the listener.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { chipGroup.clearCheck() }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
