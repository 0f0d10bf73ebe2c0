package app.editorapi

/** Retrofit service of the image editor's endpoints on the api server. */
interface ImageEditorApi
