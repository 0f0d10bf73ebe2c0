package formsapi

/** Retrofit service of the class forms on the rooms API (rooms base URL, authorized client). */
interface FormsApi
