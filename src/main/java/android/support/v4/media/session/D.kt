package android.support.v4.media.session

// True when the call succeeded
fun Any?.D(): Boolean = b_2.D(this)
