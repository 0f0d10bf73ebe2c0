package com.branelor.selectionbottomdialog

/** How a selection sheet behaves: several items can be checked, and the list can be searched. */
data class SelectionConfig(val isMultiSelect: Boolean, val isSearchable: Boolean)
