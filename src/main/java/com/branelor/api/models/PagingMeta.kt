package com.branelor.api.models

/** Page count and item count of a paged list. */
data class PagingMeta(
    val totalPages: Int,
    val totalCount: Int,
)
