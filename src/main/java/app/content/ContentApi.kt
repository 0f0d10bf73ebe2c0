package app.content

/** Retrofit service of the school content endpoints on the api server. */
interface ContentApi
