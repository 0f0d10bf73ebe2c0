package com.branelor.forms.ui

import androidx.paging.PagingSource

/** The search and status a forms tab lists by, and its current paging source (invalidated on change). */
class FormsListState(var status: String) {
    var query: String? = null
    var source: PagingSource<*, *>? = null
}
