/*
 * Holds a snackbar host's arguments so the Compose runtime can recompose that host on its own. The
 * Suppress lets the file call the runtime's internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package layout

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.util.InternalUtils

// Restart lambda of the snackbar host: renders it again with the same arguments.
class HostRestart(
    private val hostState: SnackbarHostState,
    private val modifier: Modifier,
    private val content: (Any?, Composer, Int) -> Unit,
    private val changed: Int,
    private val variant: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // changed or 1 sets the force bit, so the host recomposes when restarted instead of being
        // skipped.
        InternalUtils.renderWithContext(hostState, modifier, content, composer, updateChangedFlags(changed or 1))
    }
}
