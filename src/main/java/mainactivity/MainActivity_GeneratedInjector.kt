package mainactivity

/** The activity component as seen by Hilt_MainActivity. */
interface MainActivity_GeneratedInjector
