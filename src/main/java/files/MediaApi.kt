package files

/** Retrofit service of media on the main API (API base URL). */
interface MediaApi
