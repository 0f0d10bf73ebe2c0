@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.util.InternalUtils

// Restart lambda of the snackbar host's item box: renders it again with the same arguments.
class RenderRestart(
    private val modifier: Modifier,
    private val content: (Any?, Composer, Int) -> Unit,
    private val changed: Int,
    private val variant: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        InternalUtils.renderContent(modifier, content, composer, updateChangedFlags(changed or 1))
    }
}
