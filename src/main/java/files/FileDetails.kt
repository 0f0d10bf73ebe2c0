package files

/** A file on the device, by its path. */
data class FileDetails(val path: String)
