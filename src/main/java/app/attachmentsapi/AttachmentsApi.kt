package app.attachmentsapi

/** Retrofit service of the attachments endpoints on the rooms API. */
interface AttachmentsApi
