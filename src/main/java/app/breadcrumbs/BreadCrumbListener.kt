package app.breadcrumbs

/**
 * Set on a breadcrumb view by the screen that owns it; a crumb click reaches that screen through it.
 */
interface BreadCrumbListener
