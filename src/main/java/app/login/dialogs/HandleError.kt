package app.login.dialogs

import app.result.ChatError
import app.result.Unauthorized

/**
 * Runs the handler that fits a failed outcome's error: [unauthorized] for a 401, [unknownDefaultError]
 * when the call gave no error the app tells apart, [else] for any other error.
 */
internal inline fun Any?.handleError(
    unknownDefaultError: () -> Unit,
    unauthorized: () -> Unit,
    `else`: () -> Unit,
) {
    when (this) {
        Unauthorized -> unauthorized()
        null, ChatError -> unknownDefaultError()
        else -> `else`()
    }
}
