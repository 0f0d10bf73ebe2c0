package bannerapi

/** Retrofit service of the schools on the main API (API base URL). */
interface BannerApi
