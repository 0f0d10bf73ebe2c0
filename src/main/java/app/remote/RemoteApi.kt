package app.remote

/** Retrofit service the remote data source calls on the api server. */
interface RemoteApi
