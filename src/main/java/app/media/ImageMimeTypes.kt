package app.media

/** Image types a WebView can't draw itself; they are shown through the Google Docs viewer. */
object ImageMimeTypes {
    val types = listOf("image/heic", "image/heif", "image/vnd.adobe.photoshop")
}
