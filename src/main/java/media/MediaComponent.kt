package media

/** Marks the shared helper objects that the media setup hands around. */
interface MediaComponent
