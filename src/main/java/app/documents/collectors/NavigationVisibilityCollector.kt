package app.documents.collectors

import app.flow.setVisibleAnimated
import app.ui.binding.ActivityMainBinding
import com.branelor.materials.documents.R
import com.branelor.materials.documents.ui.DocumentsFragment

/**
 * Shows or hides breadcrumbs and back button together and resizes the list's bottom padding to
 * match.
 */
internal fun NavigationVisibilityCollector(
    visible: Boolean,
    binding: ActivityMainBinding,
    fragment: DocumentsFragment
) {
    binding.run {
        tabFolderStack.setVisibleAnimated(visible)
        fabDocumentsBack.setVisibleAnimated(visible)

        // Side and top padding are raw pixels, not dp; only the bottom comes from a dimension
        // resource.
        rvDocumentsList.setPadding(
            20,
            16,
            20,
            fragment.requireContext().resources.getDimension(
                if (visible) {
                    // Larger bottom space when the navigation controls are visible.
                    R.dimen.padding_bottom_documents_list
                } else {
                    R.dimen.padding_bottom_documents_list_navigation_not_visible
                }
            ).toInt()
        )
    }
}
