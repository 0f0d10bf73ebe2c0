package dispatch

import app.documents.bridge.MultiTypeHolder

/** The frame the filters sheet's content sits above, which this holder holds for that sheet. */
internal val MultiTypeHolder.frame: Any?
    get() = value
