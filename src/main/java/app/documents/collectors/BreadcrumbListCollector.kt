package app.documents.collectors

import android.view.View
import app.flow.RoomsViewModel
import app.ui.binding.ActivityMainBinding
import breadcrumb.BreadCrumbItem
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.DocumentFolder
import app.login.dialogs.AppUtils

/**
 * Mirrors the folder stack into the breadcrumb bar; an empty or null stack hides the bar and back
 * button and re-enables the rooms view model.
 */
internal fun BreadcrumbListCollector(
    binding: ActivityMainBinding,
    fragment: DocumentsFragment,
    result: List<DocumentFolder>
) {
    val isEmptyFolderStack = AppUtils.isNullOrEmptyList(result)
    binding.run {
        tabFolderStack.visibility = if (isEmptyFolderStack) View.GONE else View.VISIBLE
        fabDocumentsBack.visibility = if (isEmptyFolderStack) View.GONE else View.VISIBLE
    }
    (fragment.roomsViewModel.value as RoomsViewModel).setEnabled(isEmptyFolderStack)
    // The cast assumes map returns a mutable list; the breadcrumb setter takes MutableList.
    binding.tabFolderStack.setBreadCrumbList(
        result.map { documentFolder ->
            BreadCrumbItem(
                documentFolder.folderId,
                documentFolder.folderName.orEmpty()
            )
        } as MutableList<BreadCrumbItem>
    )
}
