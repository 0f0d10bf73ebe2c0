package app.ui.views

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

// Replaces each iframe with its src URL; `position` tracks how far the raw text has been scanned.
class IframeTagHandler(private val text: CharSequence, private val position: IntArray) : Html.TagHandler {

    override fun handleTag(opening: Boolean, tag: String?, editable: Editable, reader: XMLReader?) {
        if (tag != "iframe") {
            // When the raw text starts with a list item holding only a line break, a newline, tab
            // and bullet are emitted as soon as the html tag opens.
            if (tag == "html" && text.startsWith("<ul><li><br>") && opening) {
                editable.append("\n\t•")
            }
            return
        }
        if (opening) {
            val openTag = "<$tag"
            // Searching from position[0] makes each iframe match the next occurrence in the raw
            // text instead of the first one again.
            val open = text.indexOf(openTag, position.first())
            val start = open + openTag.length
            val end = text.indexOf(">", start) + 1
            val inner = text.subSequence(start, end)
            // For `<iframe src=abc width=5>`, the token "src=abc" yields "abc". The tag must have
            // a space-separated token starting with src, or first() throws.
            val url = inner.toString().split(" ".toRegex()).first { it.startsWith("src") }
                .split("=".toRegex(), 2)[1]
                .trim().trim('"', '\'', '>')
            if (url.isNotBlank()) {
                editable.append(" ").append(url)
            }
            // Moves past the opening tag's ">" so the closing-tag search starts after it.
            position[0] = end
        } else {
            val closeTag = "<$tag>"
            val index = text.indexOf(closeTag, position[0])
            position[0] = index + closeTag.length
        }
    }
}
