package extensions

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** Opens the system picker to create a document named [fileName], to save a download into it. */
fun createDocumentIntent(launcher: ActivityResultLauncher<Intent>, fileName: String, mimeType: String) {
    val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        .addCategory(Intent.CATEGORY_OPENABLE)
        .setType(mimeType)
        .putExtra(Intent.EXTRA_TITLE, fileName)
    launcher.launch(intent)
}
