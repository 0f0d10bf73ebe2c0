package app.pageapi

/** Retrofit service of the info pages endpoints on the api server. */
interface PageApi
