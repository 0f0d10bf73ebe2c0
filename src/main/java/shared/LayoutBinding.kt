package shared

/**
 * The merged binding UiActionHandler casts to: the forms v2 details screen (its root) and the
 * notification settings screen (its summaryView).
 */
typealias LayoutBinding = app.branelor.handlers.FormV2DetailsBinding
