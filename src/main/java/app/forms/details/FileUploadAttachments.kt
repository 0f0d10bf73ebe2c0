package app.forms.details

import java.util.HashMap

/**
 * Wraps an untyped map, so callers must cast keys and values themselves.
 */
data class FileUploadAttachments(val map: HashMap<*, *>)
