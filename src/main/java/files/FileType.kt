package files

/** An attachment's file type, as read from its mime type. */
typealias FileType = mime.DocumentType
