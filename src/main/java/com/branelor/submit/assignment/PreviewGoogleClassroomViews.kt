package com.branelor.submit.assignment

import com.branelor.core.ui.customviews.ExpandableTextView

/** Collapses the text when it is expanded; a collapsed text stays as it is. */
fun ExpandableTextView.collapse() {
    if (isExpanded) toggle()
}
