package threadinfo

import android.os.Bundle
import androidx.navigation.NavArgs

data class ThreadInfoFragmentArgs(val threadId: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("threadId", threadId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThreadInfoFragmentArgs {
            bundle.classLoader = ThreadInfoFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("threadId")) {
                throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
            }
            val threadId = bundle.getString("threadId")
                ?: throw IllegalArgumentException("Argument \"threadId\" is marked as non-null but was passed a null value.")
            return ThreadInfoFragmentArgs(threadId)
        }
    }
}
