package app.language

import android.util.Base64
import android.webkit.WebView
import org.jsoup.Jsoup
import com.branelor.media.settings.ui.ConsultTermsOfUseFragment

internal class LoadTermsHtml(
    private val html: String,
    private val fragment: ConsultTermsOfUseFragment,
) {
    operator fun invoke() {
        // The parsed document has its style elements removed before being serialized for display.
        val document = Jsoup.parse(html)
        document.head().select("style").remove()
        document.body().removeClass("c20")
        document.body().removeClass("c22")

        val authorizationDocument = document.html()
        // Base64 keeps characters such as '#' or '%' in the markup from being read as URL syntax
        // by loadData; the encoding argument must stay "base64" to match.
        val htmlContent = Base64.encodeToString(authorizationDocument.toByteArray(), Base64.NO_PADDING)

        (fragment.binding?.webView as WebView?)?.loadData(htmlContent, "text/html; charset=utf-8", "base64")
    }
}
