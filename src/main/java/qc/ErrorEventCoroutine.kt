package qc

import binding.FragmentStreamsBinding
import com.branelor.rooms.R
import com.google.android.material.snackbar.Snackbar

/** Tells the user that loading the stream failed. */
class ErrorEventCoroutine(val binding: FragmentStreamsBinding, val completion: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(error: Any?) {
        Snackbar.make(binding.root, R.string.error_default, Snackbar.LENGTH_SHORT).show()
    }
}
