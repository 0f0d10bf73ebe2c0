package extensions

import androidx.activity.result.ActivityResultLauncher

/**
 * Opens the system picker to create a document named [fileName] through a CreateDocument
 * launcher; that launcher's contract fixes the MIME type, so [mimeType] is not passed on.
 */
@JvmName("createDocumentByName")
fun createDocumentIntent(launcher: ActivityResultLauncher<String>, fileName: String, mimeType: String) {
    launcher.launch(fileName)
}
