package app.documents.collectors

import timber.log.Timber
import com.branelor.core.ui.ViewState
import com.branelor.materials.documents.ui.models.DocumentDetail
import com.branelor.materials.documents.ui.models.Owner
import app.result.Outcome.Success
import app.result.isFailure as isError
import api.Navigation

/**
 * Loads the document with the given id and publishes the loading state and the document details.
 */
suspend fun DocumentDetailViewModel.loadDocumentDetail(docId: String) {
    // Loading is published before the fetch so the screen can show progress while it runs.
    viewState.emit(ViewState(isLoading = true))
    val op = getFileInfo.fetchResult(docId)
    if (op.isError()) {
        // On error, detailState is left unchanged and keeps the last document shown.
        viewState.emit(ViewState(isError = true, errorStringRes = 2132017824))
        Timber.e("Couldn't get Document :${docId} info")
    } else {
        // The loading flag is cleared before the details are published.
        viewState.emit(ViewState())
        val doc = (op as Success).data.let { doc ->
            val o = doc.owner
            // The size is turned into display text here. groupCount comes from childrenCount.
            DocumentDetail(id = doc.id, name = doc.name, createdAt = doc.createdAt, updatedAt = doc.updatedAt, downloadUrl = doc.downloadUrl, mimeType = doc.mimeType, size = Navigation.formatSize(doc.size), owner = Owner(arn = o.arn, avatar = o.avatar, email = o.email, name = o.name), groups = doc.groups, childrenCount = doc.childrenCount, isFolder = doc.isFolder)
        }
        detailState.emit(doc)
    }
}
