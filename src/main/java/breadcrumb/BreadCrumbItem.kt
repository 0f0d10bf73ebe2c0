package breadcrumb

/**
 * One crumb as the screens give it to the breadcrumb view: the id it stands for and its title.
 */
data class BreadCrumbItem(val id: Long, val title: String)
