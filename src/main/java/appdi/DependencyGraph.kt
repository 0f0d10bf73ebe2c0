package appdi

import android.content.Context
import pbis.PbisResourceProvider

/** Provides the news details dialog's resource helper from the application context. */
object DependencyGraph {
    @JvmStatic
    fun createContext(context: Context): PbisResourceProvider = PbisResourceProvider(context, 0)
}
