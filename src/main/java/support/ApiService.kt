package support

/** Retrofit service of support requests on the rooms API (rooms base URL, authorized client). */
interface ApiService
