package app.livefeed

/** Retrofit service of the live feed endpoints on the api server. */
interface FeedApi
