package documents

import android.webkit.WebViewClient

/** The web view client of a preview whose content plays in the player instead; the hidden web view keeps default handling. */
class PlaceholderWebViewClient : WebViewClient()
