package documents

/** The document details screen's view model: the first commit's DocumentDetailViewModel (LoadDocumentDetailCoroutine loads it). */
typealias DocumentDetailsViewModel = app.documents.collectors.DocumentDetailViewModel
