package frames

/** Runs the work due at each display frame. */
fun interface FrameScheduler {
    fun onFrame(frameTimeNanos: Long)
}
