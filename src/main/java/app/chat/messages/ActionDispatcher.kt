@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.chat.messages

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.activity.result.ActivityResult as LaunchResult
import androidx.activity.result.ActivityResultCallback as ResultCallback
import app.callbacks.FragmentAction
import app.checks.Checks
import app.config.FragmentCallback
import app.config.HelperConfiguration
import app.crash.CrashLogger
import app.crash.CrashlyticsNativeHolder
import app.deferred.CrashlyticsRegistrar
import app.deferred.DeferredProvider
import valsalin.ValsaLinActionCallback
import valsalin.ValsaLinFragmentCallback
import app.attachments.util.AttachmentOpener
import app.fragments.DialogCancelHandler
import app.helpers.CueEncoder
import app.helpers.Snackbars
import app.inputs.RoomsFormsHolder
import app.livefeed.LiveFeedFilterCallback
import login.LoginPagerAdapter
import app.mapping2.DocumentMapper
import app.media.TimeMath
import app.media.TimestampListener
import app.media.ui.EventsFilterCallback
import app.menu.TabSelectionListener
import app.model.NamedId
import app.output.CueOutput
import app.refresh.ConfigurationListener
import app.reports.ReportResult
import app.seek.FrameCallback
import app.seek.MediaTrack
import app.selection.FilterSelection
import app.service.DiagnoseManager
import app.signal.ConnectionListener
import app.sink.ItemSink
import app.sqlite.framework.FrameworkHelper
import app.sqlite.support.OpenCallback
import app.sqlite.support.SupportCallbackListener
import app.sqlite.support.SupportDatabase
import app.status.MessageStatus
import app.store.Parcel
import app.store.RowConsumer
import app.subtitles.CueBatch
import app.subtitles.CueWriter
import app.subtitles.EncodedSample
import app.tabs.ReportListener
import app.tasks.FailureListener
import app.tasks.SuccessListener
import app.tasks.TaskHandle
import app.tasks.TaskState
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.RecordAudioMessageFragment
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.forms.ui.RoomsFormsFragment
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.home.ui.HomeFragment
import com.branelor.media.livefeed.ui.LiveFeedFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.bumptech.glide.c_2
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.material.search.SearchBar
import com.google.android.material.tabs.TabLayout
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.launch
import app.crash.nativeComponent
import app.inputs.editText
import app.inputs.iconView
import app.output.onCues
import app.store.markStatus
import app.subtitles.output
import app.subtitles.samples
import app.subtitles.seekTimeUs
import app.tasks.canceled
import app.tasks.complete
import app.tasks.failure
import app.tasks.lock
import app.dining.flow.id

// Shared callback object: `kind` selects which callback runs against the captured `target`.
class ActionDispatcher(
    val kind: Int,
    val target: Any,
) : ResultCallback<Any?>, RowConsumer, CrashlyticsRegistrar,
    SuccessListener,
    ItemSink,
    FrameCallback,
    TabSelectionListener,
    ConfigurationListener,
    ReportListener,
    ConnectionListener,
    TimestampListener,
    SupportCallbackListener,
    FailureListener {
    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        when (kind) {
            14 -> {
                val searchBar = target as SearchBar
                searchBar.setFocusableInTouchMode(enabled)
            }
            else -> {
                val holder = target as RoomsFormsHolder
                val editText = holder.editText
                // The accessibility importance changes only for a non-editable field, meaning its
                // input type is 0. An editable field or a null editText leaves the icon unchanged.
                if (editText != null && editText.getInputType() == 0) {
                    // In Android's View constants, 1 means important for accessibility and 2 means
                    // not important.
                    val importance = if (enabled) {
                        2
                    } else {
                        1
                    }
                    holder.iconView.setImportantForAccessibility(importance)
                }
            }
        }
    }

    override fun accept(value: Any) {
        val batch = value as CueBatch
        when (kind) {
            22 -> {
                val writer = target as CueWriter
                val startTimeUs = batch.startTimeUs
                val data = CueEncoder.encode(batch.cues, batch.durationUs)
                val sample = EncodedSample(startTimeUs, data)
                writer.samples.add(sample)
                val seekTimeUs = writer.seekTimeUs
                // When seekTimeUs holds this sentinel, every sample is output at once. Otherwise
                // only samples starting at or after the seek time are output, though every sample
                // is still stored in writer.samples first.
                if (seekTimeUs == -9223372036854775807L || batch.startTimeUs >= seekTimeUs) {
                    writer.output(sample)
                }
            }
            else -> {
                (target as CueOutput).onCues(batch)
            }
        }
    }

    override fun apply(value: Any?): Any? {
        when (kind) {
            2 -> {
                val cursor = value as Cursor
                val paths = target as Parcel
                while (cursor.moveToNext()) {
                    val messageId = cursor.getInt(0)
                    val text = cursor.getString(1)
                    paths.markStatus(messageId, MessageStatus.MESSAGE_TOO_OLD, text)
                }
                return null
            }
            else -> {
                return value
            }
        }
    }

    override fun onActivityResult(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as LaunchResult
                val errorTitle = target as MessagesThreadFragment
                // A result code of -1 is Activity.RESULT_OK. Any other code, including a cancel,
                // shows the error snackbar instead of saving.
                if (result.resultCode == -1) {
                    val fs = result.data
                    if (fs != null) {
                        val key = fs.getData()
                        if (key != null) {
                            // The chosen document URI is opened for writing, and the downloaded
                            // attachment is saved into it.
                            errorTitle.downloadHelper.save(errorTitle.attachmentUrl, errorTitle.requireContext().getContentResolver().openFileDescriptor(key, "w"), FragmentAction(7, errorTitle))
                        }
                    }
                } else {
                    val anchorView = errorTitle.binding
                    if (anchorView != null) {
                        val layout = anchorView.rootLayout
                        if (layout != null) {
                            Snackbars.show(layout, 2132017417, true, 12)
                        }
                    }
                }
            }
            1 -> {
                val isGranted = value as Boolean
                if (!isGranted) {
                    Toast.makeText((target as RecordAudioMessageFragment).requireContext(), 2132017922, 1).show()
                }
            }
            4 -> {
                val result = value as LaunchResult
                val errorTitle = target as MessagesThreadAttachmentsFragment
                if (result.resultCode == -1) {
                    val fs = result.data
                    if (fs != null) {
                        val key = fs.getData()
                        if (key != null) {
                            errorTitle.downloadHelper.save(errorTitle.downloadUrl, errorTitle.requireContext().getContentResolver().openFileDescriptor(key, "w"), FragmentAction(22, errorTitle))
                        }
                    }
                } else {
                    errorTitle.adapter.setErrorByUrl(errorTitle.downloadUrl)
                }
            }
            11 -> {
                val result = value as LaunchResult
                val errorTitle = target as ThreadInfoFragment
                if (result.resultCode == -1) {
                    val fs = result.data
                    if (fs != null) {
                        val key = fs.getData()
                        if (key != null) {
                            // This branch hands a FragmentCallback to save, while the sibling
                            // branches pass a FragmentAction.
                            errorTitle.downloadHelper.save(errorTitle.downloadUrl, errorTitle.requireContext().getContentResolver().openFileDescriptor(key, "w"), FragmentCallback(15, errorTitle))
                        }
                    }
                } else {
                    errorTitle.attachmentsAdapter.setErrorByUrl(errorTitle.downloadUrl)
                }
            }
            else -> {
                val granted = value as Boolean
                // On API levels above 28 the permission result is ignored and the attachments open
                // anyway. On older levels they open only if the permission was granted.
                if (granted || Build.VERSION.SDK_INT > 28) {
                    val fragment = target as ClassworkListFragment
                    // map is used only for its side effect of opening each attachment in items.
                    // The resulting list is discarded.
                    fragment.items.map { attachment: AttachmentUI ->
                        val context = fragment.requireActivity()
                        AttachmentOpener.open(attachment, context)
                    }
                }
            }
        }
    }

    override fun handle(provider: DeferredProvider) {
        val holder = target as CrashlyticsNativeHolder
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        // The provider's instance replaces any native component already held, so only the latest
        // one stays registered.
        val paths = provider.get() as CrashlyticsNativeHolder
        holder.nativeComponent.set(paths)
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        val paths = target as MediaTrack
        // Converts microseconds to a sample index, clamped to the track. For example, 1,500,000 us
        // at a sampleRate of 48000 gives 72000. Multiplying before dividing keeps sub-second
        // precision, but timeUs times sampleRate can overflow Long for very large inputs.
        return TimeMath.constrainValue(timeUs * paths.sampleRate / 1000000L, 0L, paths.totalSamples - 1L)
    }

    override fun create(configuration: HelperConfiguration): SupportDatabase {
        val paths = target as Context
        // The callback and the name are checked before anything is built, so a bad configuration
        // fails fast with IllegalArgumentException.
        val callback = configuration.callback as OpenCallback?
        if (callback == null) {
            throw IllegalArgumentException("Must set a callback to create the configuration.")
        }
        val str = configuration.name as String?
        if (str == null || str.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        HelperConfiguration(paths, str, callback, true, true)
        return FrameworkHelper(paths, str, callback, true, true)
    }

    override fun onRefresh() {
        val fragment = target as HomeFragment
        val target2 = fragment.viewModel
        // The refresh event is set synchronously, before the coroutine starts. Observers therefore
        // see it even if the refresh itself is still pending.
        target2.refreshEvent.value = Unit
        // The refresh runs in viewModelScope, so it is cancelled when the view model is cleared.
        target2.viewModelScope.launch {
            target2.refresh()
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            8 -> {
                val paths = target as LoginPagerAdapter
                val range = listOf(2131231120, 2131231203)
                // Each position maps to one of two icons, and the reversed flag swaps their order.
                // Positions other than 0 and 1 throw IndexOutOfBoundsException.
                val iconRes = (if (paths.reversed) range.reversed() else range).get(position)
                tab.setIcon(iconRes)
            }
            else -> {
                val target2 = target as RoomsFormsFragment
                // Only positions 0 and 1 get a title. Any other position gets an empty label.
                val title = if (position != 0) {
                    if (position != 1) {
                        ""
                    } else {
                        target2.getString(2132017303, target2.viewModel.secondTabCount)
                    }
                } else {
                    // A missing first-tab count is shown as zero.
                    target2.getString(2132017881, c_2.z(target2.viewModel.firstTabCount.value as Int?))
                }
                tab.setText(title)
            }
        }
    }

    @Throws(IOException::class)
    override fun then(task: TaskHandle): Any? {
        when (kind) {
            5 -> {
                val enqueued: Boolean
                // Returns true only when the report was enqueued. Whether the local report file
                // could then be deleted is logged but does not change the result.
                if (task.isSuccessful) {
                    val report = task.result as ReportResult
                    val logger = CrashLogger.getLogger()
                    logger.d("Crashlytics report successfully enqueued to DataTransport: " + report.sessionId)
                    val file = report.reportFile
                    if (file.delete()) {
                        logger.d("Deleted report file: " + file.getPath())
                    } else {
                        logger.w("Crashlytics could not delete report file: " + file.getPath(), null)
                    }
                    enqueued = true
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
                    enqueued = false
                }
                return enqueued
            }
            // Each completed task releases one permit, whatever its outcome. Any waiter on the
            // latch is freed once all expected tasks have finished.
            6 -> {
                (target as CountDownLatch).countDown()
                return null
            }
            else -> {
                val state = task as TaskState
                // The completion state is read under the task's own lock, so complete, canceled,
                // failure and result come from one consistent snapshot.
                val result = synchronized(state.lock) {
                    // Callers must only run this after the task has completed. An incomplete task
                    // fails this check rather than blocking.
                    Checks.require("Task is not yet complete", state.complete)
                    if (state.canceled) {
                        throw CancellationException("Task is already canceled.")
                    }
                    // An IOException failure is rethrown as-is, so the @Throws(IOException)
                    // contract holds. Any other failure is wrapped in RuntimeExecutionException.
                    if (IOException::class.java.isInstance(state.failure)) {
                        throw IOException::class.java.cast(state.failure)
                    }
                    val failure = state.failure
                    if (failure != null) {
                        throw RuntimeExecutionException(failure)
                    }
                    state.result
                }
                // A completed task with a null bundle is treated the same as a service that never
                // answered.
                val bundle = result as Bundle?
                if (bundle == null) {
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
                // Keys are checked in this order: registration_id, then unregistered, then error.
                // The first non-null string among the first two is returned.
                var value = bundle.getString("registration_id")
                if (value == null) {
                    value = bundle.getString("unregistered")
                    if (value == null) {
                        val value2 = bundle.getString("error")
                        // The reset code is mapped to its own message so callers can tell an
                        // instance reset apart from other errors.
                        if ("RST" == value2) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (value2 != null) {
                            throw IOException(value2)
                        }
                        // A bundle that has none of the expected keys is logged with a fresh
                        // Throwable for a stack trace, then reported as SERVICE_NOT_AVAILABLE.
                        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return value
            }
        }
    }

    override fun onCancel() {
        (target as DialogCancelHandler).cancel()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            10 -> {
                if (item.getItemId() == 2131362629) {
                    val target2 = target as ValsaLinFragment
                    val manager = target2.parentFragmentManager
                    // A null filter list is shown as an empty selection. A missing selected filter
                    // is passed as -1L, meaning nothing is selected.
                    val list = target2.viewModel.filters.value as List<NamedId>?
                    val filters = (list ?: emptyList()).toTypedArray()
                    val selected = target2.viewModel.selectedFilter.value as NamedId?
                    SelectionBottomSheetDialog.showSingleSelection(manager, "Select Filter", filters, selected?.id ?: -1L, ValsaLinFragmentCallback(target2, 1), ValsaLinActionCallback(target2, 0))
                }
            }
            17 -> {
                if (item.getItemId() == 2131362687) {
                    val target2 = target as DiningFragment
                    val manager = target2.parentFragmentManager
                    // The filter options are cast straight to an array with no null fallback. A
                    // null state value therefore throws here, unlike the list-based branches.
                    val filters = target2.viewModel.filterOptions.state.value as Array<NamedId>
                    val onFilterSelected = UnaryAction(22, target2)
                    val onNoFilterSelected = NullaryAction(20, target2)
                    val filterSelection = target2.viewModel.selectedFilter.state.value as FilterSelection?
                    val selectionId = filterSelection?.id ?: -1L
                    val dialog = FiltersBottomSheetDialog()
                    dialog.onFilterSelected = onFilterSelected
                    dialog.onNoFilterSelected = onNoFilterSelected
                    val bundle = Bundle()
                    // The filters and the selected id travel in the arguments bundle, so the
                    // dialog can read them again when it is recreated.
                    bundle.putSerializable("filters", filters)
                    bundle.putLong("selected_filter_id", selectionId)
                    dialog.arguments = bundle
                    dialog.show(manager, "FiltersBottomSheetDialog")
                }
            }
            18 -> {
                if (item.getItemId() == 2131362629) {
                    val target2 = target as LiveFeedFragment
                    val filterSelection = target2.viewModel.selectedFilter.value as FilterSelection?
                    val selectionId = filterSelection?.id ?: -1L
                    val manager = target2.parentFragmentManager
                    val viewModel = target2.viewModel
                    val list = viewModel.filterOptions.value as List<FilterSelection>?
                    val arrayList = list?.map { filterSelection3 ->
                        DocumentMapper.createFileEntry(filterSelection3.name, filterSelection3.id)
                    }
                    val filters = (arrayList ?: emptyList()).toTypedArray()
                    val onFilterSelected = LiveFeedFilterCallback(target2, 0)
                    val onNoFilterSelected = NullaryAction(23, target2)
                    val dialog = FiltersBottomSheetDialog()
                    dialog.onFilterSelected = onFilterSelected
                    dialog.onNoFilterSelected = onNoFilterSelected
                    val bundle = Bundle()
                    bundle.putSerializable("filters", filters)
                    bundle.putLong("selected_filter_id", selectionId)
                    dialog.arguments = bundle
                    dialog.show(manager, "FiltersBottomSheetDialog")
                }
            }
            else -> {
                val itemId = item.getItemId()
                val target2 = target as EventsFragment
                if (itemId == 2131362368) {
                    val filterSelection = target2.viewModel.selectedFilter.value as FilterSelection?
                    val selectionId = filterSelection?.id ?: -1L
                    val manager = target2.parentFragmentManager
                    val eventsViewModel = target2.viewModel
                    val list2 = eventsViewModel.filterOptions.value as List<FilterSelection>?
                    val arrayList = list2?.map { filterSelection4 ->
                        DocumentMapper.createFileEntry(filterSelection4.name, filterSelection4.id)
                    }
                    val filters = (arrayList ?: emptyList()).toTypedArray()
                    val onFilterSelected = EventsFilterCallback(target2, 1)
                    val onNoFilterSelected = NullaryAction(27, target2)
                    val dialog = FiltersBottomSheetDialog()
                    dialog.onFilterSelected = onFilterSelected
                    dialog.onNoFilterSelected = onNoFilterSelected
                    val bundle = Bundle()
                    bundle.putSerializable("filters", filters)
                    bundle.putLong("selected_filter_id", selectionId)
                    dialog.arguments = bundle
                    dialog.show(manager, "FiltersBottomSheetDialog")
                } else if (itemId == 2131362686) {
                    val eventsViewModel = target2.viewModel
                    val mutableLiveData = eventsViewModel.displayModeInput
                    // This toggles the boolean in the first slot of the current display mode and
                    // always sets the second slot to true. With no current mode, the input is set
                    // to null.
                    val current = eventsViewModel.displayMode.value as Pair<*, *>?
                    mutableLiveData.value = if (current != null) {
                        Pair(!(current.first as Boolean), true)
                    } else {
                        null
                    }
                }
            }
        }
        // The click is always reported as consumed, even when the item id matches no handled item.
        return true
    }

    override fun onComplete(task: TaskHandle) {
        // Whatever the task's outcome, the intent passed in at construction is handed to
        // DiagnoseManager.release once the task finishes.
        DiagnoseManager.release(target as Intent)
    }
}
