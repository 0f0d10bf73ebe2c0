package app.formsapi

/** Retrofit service of the forms branding endpoints (base URL "forms_branding_url"). */
interface FormsBrandingApi
