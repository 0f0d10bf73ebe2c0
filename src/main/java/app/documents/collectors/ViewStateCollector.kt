package app.documents.collectors

import timber.log.Timber
import app.flow.RoomsViewModel
import app.flow.showMessage
import app.flow.showMessageNoAction
import app.flow.showMessageResId
import app.flow.showMessageResIdNoAction
import app.ui.binding.ActivityMainBinding
import com.branelor.core.ui.ViewState
import com.branelor.materials.documents.R
import com.branelor.materials.documents.ui.DocumentsFragment
import mime.DocumentType

/**
 * Turns a view state into a message or empty-results text, then syncs the rooms view model's
 * enabled flag.
 */
internal fun ViewStateCollector(
    viewState: ViewState,
    fragment: DocumentsFragment,
    binding: ActivityMainBinding
) {
    with(fragment) {
        val isViewStateError = viewState.isError
        // Errors show a message only when results exist; with empty results the label goes into
        // the empty text instead.
        if (isViewStateError && !viewModel().emptyResults.value) {
            when (viewState.label) {
                // This string takes two arguments: the localized word for folder or file, then the
                // selected document's name.
                R.string.str_error_something_went_wrong -> {
                    val selectedDocumentLocalized = getString(
                        if (DocumentType.FOLDER.matches(
                                selectedDocument.mimeType
                            )
                        ) {
                            R.string.folder
                        } else {
                            R.string.file
                        }
                    )
                    Timber.i("Current $selectedDocumentLocalized = :$selectedDocument")

                    val errorMessage = getString(
                        R.string.str_error_something_went_wrong,
                        selectedDocumentLocalized,
                        selectedDocument.name
                    )
                    binding.toolbar.showMessageNoAction(errorMessage)
                }

                else -> binding.root.showMessageResIdNoAction(viewState.label)
            }
        } else if (viewModel().emptyResults.value) {
            // The label replaces the empty text whether or not the state is an error.
            binding.txtEmptyResults.text = requireContext().getString(viewState.label)
        } else {
            // Non-error states produce no message while loading.
            if (!viewState.isLoading) {
                when (viewState.label) {
                    // Deliberately shows nothing for this label.
                    R.string.documents_storage_permission_not_granted -> {}
                    // Same two-argument formatting as the error case, but shown with an action.
                    R.string.str_error_already_exists -> {
                        val selectedDocumentLocalized = getString(
                            if (DocumentType.FOLDER.matches(
                                    selectedDocument.mimeType
                                )
                            ) {
                                R.string.folder
                            } else {
                                R.string.file
                            }
                        )
                        Timber.i("Current $selectedDocumentLocalized = :$selectedDocument")
                        val errorMessage = getString(
                            R.string.str_error_already_exists,
                            selectedDocumentLocalized,
                            selectedDocument.name
                        )
                        binding.toolbar.showMessage(errorMessage)
                    }

                    else -> {
                        binding.root.showMessageResId(viewState.label)
                    }
                }
            }
        }

        // Runs after every message branch, including the empty-results one.
        val folderStack = viewModel().folderStack.value
        // Only at the root or when the predicate holds; deeper folders leave the flag as
        // BreadcrumbListCollector set it.
        if (folderStack != null && (com.bumptech.glide.c_2.s(folderStack) || folderStack.isEmpty())) {
            (roomsViewModel.value as RoomsViewModel).setEnabled(!viewState.isLoading)
        }
    }
}
