package app.imageeditor.ui

/** The activity component as seen by Hilt_ImageEditorActivity. */
interface ImageEditorActivity_GeneratedInjector
