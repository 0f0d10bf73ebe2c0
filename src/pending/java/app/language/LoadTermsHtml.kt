package app.language

import android.util.Base64
import android.webkit.WebView
import com.branelor.media.settings.ui.ConsultTermsOfUseFragment

internal class LoadTermsHtml(
    private val html: String,
    private val fragment: ConsultTermsOfUseFragment,
) {
    operator fun invoke() {
        // The parsed document has its style elements removed before being serialized for display.
        val document = Tf.a_2.B(html)
        document.Z().T("style").b()
        document.X().S("c20")
        document.X().S("c22")

        val authorizationDocument = document.N()
        // Base64 keeps characters such as '#' or '%' in the markup from being read as URL syntax
        // by loadData; the encoding argument must stay "base64" to match.
        val htmlContent = Base64.encodeToString(authorizationDocument.toByteArray(), Base64.NO_PADDING)

        (fragment.consultTermsBinding?.webView as WebView?)?.loadData(htmlContent, "text/html; charset=utf-8", "base64")
    }
}
