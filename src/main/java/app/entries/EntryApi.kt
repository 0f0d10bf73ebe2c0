package app.entries

/** Retrofit service of the entries endpoints on the api server. */
interface EntryApi
