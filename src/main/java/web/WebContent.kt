package web

/** What a web view is asked to show: a page by address, inline HTML, or nothing new. */
sealed class WebContent

data class UrlContent(val url: String, val headers: Map<String, String> = emptyMap()) : WebContent()

data class HtmlContent(
    val data: String,
    val mimeType: String? = "text/html",
    val encoding: String? = "UTF-8"
) : WebContent()

// Keeps whatever page the web view last loaded
object NoContent : WebContent()
