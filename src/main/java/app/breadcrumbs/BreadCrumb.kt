package app.breadcrumbs

/**
 * Both fields may be null; equality covers title and tag, which the diff callback relies on.
 */
data class BreadCrumb(val title: String?, val tag: Long?)
