package files

/** Retrofit service of the files API (files base URL, plain client). */
interface FileApi
