package qc

/** The stream list's "download all" action, one of the streams screen's callbacks. */
typealias DownloadAllClick = StreamsCallback
