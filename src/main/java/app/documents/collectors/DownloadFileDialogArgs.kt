package app.documents.collectors

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import java.io.Serializable

/**
 * Navigation arguments for the download dialog. file is required, and shareFile defaults to false.
 */
data class DownloadFileDialogArgs(
  val file: DocumentsFileUI,
  val shareFile: Boolean
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DownloadFileDialogArgs {
      // The bundle needs the app's class loader to rebuild DocumentsFileUI from its saved form.
      bundle.setClassLoader(DownloadFileDialogArgs::class.java.classLoader)
      val file: DocumentsFileUI?
      if (bundle.containsKey("file")) {
        // Rejects a file type that a Bundle cannot hold before it is read.
        if (!Parcelable::class.java.isAssignableFrom(DocumentsFileUI::class.java) && !Serializable::class.java.isAssignableFrom(DocumentsFileUI::class.java)) {
          throw UnsupportedOperationException(DocumentsFileUI::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }

        file = bundle.get("file") as DocumentsFileUI?
        if (file == null) {
          throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
      }

      val shareFile: Boolean
      if (bundle.containsKey("share_file")) {
        shareFile = bundle.getBoolean("share_file")
      } else {
        // If share_file is missing, sharing is off.
        shareFile = false
      }

      return DownloadFileDialogArgs(file, shareFile)
    }
  }
}
