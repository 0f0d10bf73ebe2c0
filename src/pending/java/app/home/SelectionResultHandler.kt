package app.home

import androidx.constraintlayout.widget.ConstraintLayout
import com.branelor.app.main.activity.MainActivity
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import app.state.UiResult
import kotlinx.coroutines.CoroutineScope
import notifications.NamedNotification
import app.helpers.Snackbars as SnackbarUtils
import kotlin.jvm.internal.Ref

/**
 * Handles selection results from SelectionBottomSheetDialog.
 * Validates subscriptions, then closes the dialog and shows the resulting message,
 * or shows the error inside the dialog.
 */
internal class SelectionResultHandler(
    private val activity: MainActivity,
    private val selectedOptions: List<NamedNotification>,
    private val allOptions: List<NamedNotification>,
    private val hasAtLeastOneToggledSection: Ref.BooleanRef,
    private val selectionDialog: SelectionBottomSheetDialog
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is never used; the work runs in whichever scope launched this block.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        val mainViewModel = activity.mainViewModel

        when (val result = mainViewModel.validateSubscriptions(
            selectedOptions,
            allOptions,
            hasAtLeastOneToggledSection.element
        )) {
            is UiResult.Success -> {
                // On success the data is passed on as the message text for the snackbar.
                val stringResource = result.data
                // The dialog closes on success even when no snackbar follows.
                selectionDialog.dismiss()

                // The snackbar is shown only when this check on the message passes; otherwise
                // success closes silently.
                if (com.bumptech.glide.c_2.q(stringResource)) {
                    val snackbarContainer = activity.binding.root as ConstraintLayout
                    SnackbarUtils.show(
                        snackbarContainer,
                        stringResource,
                        false,
                        14
                    )
                }
            }

            is UiResult.Error -> {
                // On error the dialog stays open and shows the error with an OK label.
                val errorResId = result.data
                val okLabel = activity.getString(2132017946)
                selectionDialog.showError(okLabel, errorResId)
            }

            else -> {}
        }
    }
}
