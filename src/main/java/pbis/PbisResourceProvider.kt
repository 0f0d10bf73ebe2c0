package pbis

import android.content.Context
import android.content.res.Resources

/** The app's resources for the screen or use case [kind] they are provided to. */
class PbisResourceProvider(val context: Context, val kind: Int) {
    val resources: Resources get() = context.resources
}
