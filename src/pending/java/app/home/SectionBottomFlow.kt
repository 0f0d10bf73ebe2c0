package app.home

import androidx.lifecycle.lifecycleScope
import com.branelor.app.main.activity.MainActivity
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import app.state.Event
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber
import utils.FlowExtensions
import kotlin.jvm.internal.Ref

internal class SectionBottomFlow(private val activity: MainActivity) : suspend (Event<*>) -> Unit {
    /**
     * Opens the subscription selection dialog once for each event that carries data.
     */
    override suspend fun invoke(p1: Event<*>) {
        Timber.e("ENTER SECTION BOTTOM with Event: " + p1.content)
        // Events without data are ignored, so no dialog opens.
        if (p1.getData() == null) return

        val mainViewModel = activity.mainViewModel
        // Takes only the first emitted list of subscriptions, so later changes do not update an
        // open dialog.
        val subscriptions = SubscriptionsFlow(
            FlowExtensions.toFlow(mainViewModel.repository.observeSubscriptions()),
            mainViewModel,
            0
        ).first()
        val formatedData = activity.mainViewModel.mapSubscriptions(subscriptions)
        val formatedArray = formatedData.toTypedArray()
        // Records whether a default was auto-checked; the confirm handler reads it during
        // validation.
        val flagDialogToggledWasClicked = Ref.BooleanRef()

        // With nothing checked yet, the first option marked as default gets checked
        if (formatedArray.none { it.checked }) {
            val selected = formatedArray.firstOrNull { com.bumptech.glide.d_2.j(it.defaultChecked) }
            if (selected != null) {
                flagDialogToggledWasClicked.element = true
                selected.checked = true
            }
        }

        // The checked subset is built after the default step, so an auto-checked default starts
        // preselected.
        val selectionDialog = SelectionBottomSheetDialog.createSelectionDialog(
            activity.supportFragmentManager,
            activity.resources.getString(2132017906),
            formatedArray,
            formatedData.filter { it.checked }.toTypedArray()
        )

        // Each confirmation launches its own validation in the activity's lifecycle scope, which
        // is cancelled when the activity is destroyed.
        selectionDialog.onSelectionConfirmed = { selectedOptions, allOptions ->
            activity.lifecycleScope.launch(
                block = SelectionResultHandler(
                    activity,
                    selectedOptions,
                    allOptions,
                    flagDialogToggledWasClicked,
                    selectionDialog
                )
            )
        }
    }
}
