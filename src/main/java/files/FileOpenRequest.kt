package files

/** A request to open [file] in another app; [filesTheme] styles the dialog shown if none can. */
data class FileOpenRequest(val file: FileDetails, val filesTheme: Int)
