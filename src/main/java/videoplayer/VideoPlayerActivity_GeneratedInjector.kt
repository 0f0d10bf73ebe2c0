package videoplayer

/** The activity component as seen by Hilt_VideoPlayerActivity. */
interface VideoPlayerActivity_GeneratedInjector
