package com.branelor.media.dining.ui

import androidx.lifecycle.lifecycleScope
import app.chat.messages.ActionDispatcher
import app.dining.flow.AdapterStateCollector
import app.dining.flow.DiningFragmentStateCollector
import app.dining.flow.DiningItemsCollector2
import app.dining.flow.DiningLifecycleCollector
import app.dining.flow.SectionCollector
import app.ui.binding.DetailScreenBinding
import kotlinx.coroutines.launch
import utils.openFile

/**
 * The dining screen's root collectors in the view's scope: the section (toolbar title, the
 * section's filters), the locale while started, the chosen filter (menus reloaded for it, the
 * filter item marked), the list's load states (the first menu selected once loaded) and the
 * selected menu's meals; the toolbar's filter item opens the filter sheet (ActionDispatcher 17) and
 * the menu-file button opens the section's menu file.
 */
fun DiningFragment.launchRootCollectors(binding: DetailScreenBinding) {
    val scope = viewLifecycleOwner.lifecycleScope
    scope.launch(block = SectionCollector(this, binding))
    scope.launch(block = DiningLifecycleCollector(this, binding))
    scope.launch { DiningFragmentStateCollector(binding, this@launchRootCollectors).invoke() }
    scope.launch(block = AdapterStateCollector(binding, this))
    scope.launch { DiningItemsCollector2(binding, this@launchRootCollectors).invoke() }
    binding.toolbarView.setOnMenuItemClickListener(ActionDispatcher(17, this))
    binding.menuButton.setOnClickListener {
        openFile(requireContext(), viewModel.currentSection.value.menuFileUrl, 0)
    }
}
