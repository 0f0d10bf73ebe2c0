package app.mapping2

/** The attachment picker sheets' entry point; the main view model keeps it as its push-notification mapper. */
object AttachmentPicker
