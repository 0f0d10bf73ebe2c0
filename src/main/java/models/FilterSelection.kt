package models

import app.documents.model.Document

/** A document picked in a filter list, and whether it sits at the root category ([category]). */
data class FilterSelection(
    val document: Document,
    val category: Boolean,
)
