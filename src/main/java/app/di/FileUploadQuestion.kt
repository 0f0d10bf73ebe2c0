package app.di

/** The file upload module the view-model scope is built with. */
class FileUploadQuestion
