package editor

/** A repository over the data source (or service and mapper holder) in [delegate]. */
class ImageEditorHost(val delegate: Any?)
