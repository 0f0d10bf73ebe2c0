package app.ui.views

import android.content.Intent
import android.net.Uri
import android.text.style.URLSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.R
import app.login.dialogs.AppUtils
import com.branelor.core.ui.customviews.ExpandableTextView

/**
 * Opens Drive and Docs editor links in the matching app when that app is enabled. Any other
 * non-mailto link goes to the in-app web view.
 */
class GoogleDocsUrlSpan(val view: ExpandableTextView, myUrl: String) :
    URLSpan(myUrl) {
    override fun onClick(widget: View) {

        val url = this.url
        // super.onClick is never called, so a mailto link fires no intent and the click does
        // nothing.
        if (!url.startsWith("mailto:")) {
            // Prefix checks run in order. A link whose app is not enabled falls through to the
            // later checks and then to the web view.
            if (url.startsWith("https://drive.google.com") && AppUtils.isPackageEnabled(
                    view.context,
                    "com.google.android.apps.docs"
                )
            ) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // setPackage limits the intent to that one app instead of showing a chooser.
                intent.setPackage("com.google.android.apps.docs")
                view.context.startActivity(intent)
                return
            }

            // The document, spreadsheet and presentation prefixes decide which editor app gets the
            // link.
            if (url.startsWith("https://docs.google.com/document") && AppUtils.isPackageEnabled(
                    view.context,
                    "com.google.android.apps.docs.editors.docs"
                )
            ) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.setPackage("com.google.android.apps.docs.editors.docs")
                view.context.startActivity(intent)
                return
            }

            if (url.startsWith("https://docs.google.com/spreadsheet") && AppUtils.isPackageEnabled(
                    view.context,
                    "com.google.android.apps.docs.editors.sheets"
                )
            ) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.setPackage("com.google.android.apps.docs.editors.sheets")
                view.context.startActivity(intent)
                return
            }

            if (url.startsWith("https://docs.google.com/presentation") && AppUtils.isPackageEnabled(
                    view.context,
                    "com.google.android.apps.docs.editors.slides"
                )
            ) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.setPackage("com.google.android.apps.docs.editors.slides")
                view.context.startActivity(intent)
                return
            }

            // findNavController throws IllegalStateException when the view has no NavController
            // above it.
            view.findNavController()
                .navigate(R.id.action_feedFragment_to_webView, bundleOf("url" to url))
        }
    }
}
