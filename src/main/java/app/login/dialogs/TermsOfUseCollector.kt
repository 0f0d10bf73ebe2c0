package app.login.dialogs

import android.util.Base64
import com.branelor.auth.login.ui.TermsOfUseFragment
import kotlinx.coroutines.flow.collectLatest
import org.jsoup.Jsoup

class TermsOfUseCollector(private val fragment: TermsOfUseFragment) {
    suspend fun collect() {
        // collectLatest drops the work for an earlier text as soon as a newer one arrives.
        fragment.viewModel.text.collectLatest { dirtyHTMLString ->
            // Drop the document's own styles and layout classes before showing it
            val doc = Jsoup.parse(dirtyHTMLString)
            val elements = doc.head().select("style")
            elements.remove()
            // Only these two body classes are removed; other classes on the body stay.
            doc.body().removeClass("c20")
            doc.body().removeClass("c22")
            val html = doc.html()
            val data: ByteArray = html.toByteArray(charset = Charsets.UTF_8)
            // The HTML is passed as base64 so that characters such as '#' or '%' in it cannot cut
            // off or change the data URL.
            val base64 = Base64.encodeToString(data, Base64.NO_PADDING)
            fragment.binding?.webView?.loadData(
                base64,
                "text/html; charset=utf-8", "base64"
            )
        }
    }
}
