package com.branelor.rooms.streams.ui

import A6.BindingCallback
import app.chat.messages.FragmentResultHandler
import Af.RefreshListener
import binding.FragmentStreamsBinding as StreamsBinding
import androidx.lifecycle.ViewModelLazy
import app.login.dialogs.AppUtils
import P6.TabSelectedListener
import app.dining.flow.SwitchingProviderFunction
import app.language.DefaultViewModelFactoryProvider
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResultLauncher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.lifecycle.lifecycleScope
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.core.ui.customviews.WaitListProgress
import com.branelor.core.ui.customviews.WaitProgress
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import di.ActivityResultHandler
import kotlinx.coroutines.launch
import app.branelor.handlers.FlowCollectors
import app.calendar.ui.FunctionObserver
import app.documents.collectors.FragmentClickListener
import utils.OwnerStoreProducer as LazyValueFunction
import app.flow.BackPressedCallback
import utils.FragmentProducer
import qc.DiningViewModel
import qc.ErrorEventCoroutine
import qc.MessageScope
import qc.PermissionEmbedCoroutine
import qc.StreamsCallback
import qc.StreamsObserverCallback
import qc.StreamsScrollListener
import qc.StreamsStateCoroutine
import qc.StreamsUpdatesCoroutine
import qc.StreamItemOpener
import qc.ViewStateStartCoroutine
import rc.AttachmentAdapter
import app.rooms.announcements.MessageOption
import java.util.ArrayList

class StreamsFragment : Hilt_StreamsFragment(), MessageOption {

    /**
     * The view model is resolved lazily through an owner that is itself created lazily without
     * synchronization, so both must be first touched on the main thread.
     */
    val viewModelLazy: ViewModelLazy<*> = run {
        val ownerProducer = FragmentProducer(3, this)
        val owner = lazy(LazyThreadSafetyMode.NONE, SwitchingProviderFunction(ownerProducer, 26))
        AppUtils.createViewModelLazy(
            this,
            DiningViewModel::class,
            LazyValueFunction(owner, 18),
            LazyValueFunction(owner, 19),
            DefaultViewModelFactoryProvider(this, owner, 23)
        )
    }

    lateinit var adapter: AttachmentAdapter
    /**
     * Points at this fragment; it is handed to the announcement detail sheet so that sheet can
     * report back when it closes.
     */
    lateinit var listener: StreamsFragment
    var binding: StreamsBinding? = null
    /**
     * A mutable list owned by the fragment; nothing here guards it against concurrent access.
     */
    val items = ArrayList<Any>()

    /**
     * Registered when the fragment is constructed, because activity-result launchers must be
     * registered before the fragment reaches the started state.
     */
    val activityLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultHandler(21, this))

    val backPressedCallback: BackPressedCallback =
        StreamsCallback(this, 3).let { BackPressedCallback(this, it, it) }

    val viewModel: DiningViewModel
        get() = viewModelLazy.value as DiningViewModel

    /**
     * Sets the listener during creation, before the view step below reads it for the detail sheet.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        listener = this
    }

    // Binds every required view of the layout; the first missing one is reported by its resource name.
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root must be a CoordinatorLayout; any other root type fails the cast below.
        val view = layoutInflater.inflate(2131558728, group, false)
        // Each lookup first records its id here, so when a lookup returns null this holds the id
        // that was missing.
        var missingId = 2131361939
        // This app bar and the view checked after the two constraint layouts are required but are
        // not kept in the binding.
        if (AppUtils.findChildViewById(2131361939, view) as AppBarLayout? != null) {
            missingId = 2131362012
            val chip = AppUtils.findChildViewById(2131362012, view) as Chip?
            if (chip != null) {
                missingId = 2131362140
                if (AppUtils.findChildViewById(2131362140, view) as ConstraintLayout? != null) {
                    missingId = 2131362177
                    if (AppUtils.findChildViewById(2131362177, view) as ConstraintLayout? != null) {
                        missingId = 2131362533
                        val imageView = AppUtils.findChildViewById(2131362533, view) as ImageView?
                        if (imageView != null) {
                            missingId = 2131362634
                            val linearLayout = AppUtils.findChildViewById(2131362634, view) as LinearLayout?
                            if (linearLayout != null) {
                                missingId = 2131362778
                                val permissionEmbedded =
                                    AppUtils.findChildViewById(2131362778, view) as PermissionEmbedded?
                                if (permissionEmbedded != null) {
                                    missingId = 2131362871
                                    val waitProgress = AppUtils.findChildViewById(2131362871, view) as WaitProgress?
                                    if (waitProgress != null) {
                                        missingId = 2131362970
                                        val recyclerView =
                                            AppUtils.findChildViewById(2131362970, view) as RecyclerView?
                                        if (recyclerView != null) {
                                            missingId = 2131363061
                                            val swipeRefreshLayout =
                                                AppUtils.findChildViewById(2131363061, view) as SwipeRefreshLayout?
                                            if (swipeRefreshLayout != null) {
                                                missingId = 2131363112
                                                val tabLayout =
                                                    AppUtils.findChildViewById(2131363112, view) as TabLayout?
                                                if (tabLayout != null) {
                                                    missingId = 2131363310
                                                    val textView =
                                                        AppUtils.findChildViewById(2131363310, view) as TextView?
                                                    if (textView != null) {
                                                        missingId = 2131363455
                                                        val materialTextView = AppUtils.findChildViewById(
                                                            2131363455,
                                                            view
                                                        ) as MaterialTextView?
                                                        if (materialTextView != null) {
                                                            missingId = 2131363477
                                                            if (AppUtils.findChildViewById(
                                                                    2131363477,
                                                                    view
                                                                ) as MaterialTextView? != null
                                                            ) {
                                                                missingId = 2131363483
                                                                val secondMaterialTextView =
                                                                    AppUtils.findChildViewById(
                                                                        2131363483,
                                                                        view
                                                                    ) as MaterialTextView?
                                                                if (secondMaterialTextView != null) {
                                                                    missingId = 2131363557
                                                                    val waitListProgress =
                                                                        AppUtils.findChildViewById(
                                                                            2131363557,
                                                                            view
                                                                        ) as WaitListProgress?
                                                                    if (waitListProgress != null) {
                                                                        // Reached only when every required child was found.
                                                                        val root = view as CoordinatorLayout
                                                                        binding = StreamsBinding(
                                                                            root,
                                                                            chip, imageView, linearLayout,
                                                                            permissionEmbedded, waitProgress,
                                                                            recyclerView, swipeRefreshLayout,
                                                                            tabLayout, textView, materialTextView,
                                                                            secondMaterialTextView, waitListProgress
                                                                        )
                                                                        return root
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any missing child is reported by resource name instead of letting a null reach the
        // binding.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The back-pressed callback is registered before anything else on the new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        // A pending announcement is opened in its detail sheet
        val announcementId = viewModel.announcementId
        announcementId?.let {
            // An empty id counts as no announcement, so the sheet opens only for a non-empty id.
            val id = it.ifEmpty { null }
            id?.let {
                val manager = parentFragmentManager
                val fragment = listener
                val detailFragment = AnnouncementDetailFragment()
                detailFragment.announcementId = it
                // The sheet gets a blank student name and no announcement object, so it works from
                // the id alone.
                detailFragment.studentName = ""
                detailFragment.announcement = null
                // With this fragment as listener, closing the sheet clears the pending id below
                // and keeps it from reopening when the view is recreated.
                detailFragment.listener = fragment
                detailFragment.show(manager, AnnouncementDetailFragment::class.simpleName)
            }
        }

        // Set even when the binding is null, since it does not depend on the views.
        viewModel.setPermissionEmbeddedCallback(StreamsCallback(this, 0))

        val streamsBinding = binding
        // All view wiring is skipped when the binding is absent, but event collection at the end
        // still runs.
        if (streamsBinding != null) {
            // The root view announces this string for accessibility each time the view is set up.
            val announcement = getString(2132018080)
            (streamsBinding.root as CoordinatorLayout).announceForAccessibility(announcement)
            val attachmentAdapter = AttachmentAdapter(viewModel, FragmentResultHandler(8, this), StreamsCallback(this, 1))
            // The adapter is created anew for every view, and the lateinit field then points at
            // the current one.
            attachmentAdapter.addLoadStateListener(BindingCallback(7, streamsBinding))
            adapter = attachmentAdapter
            val recyclerView = streamsBinding.recyclerView as RecyclerView
            recyclerView.adapter = attachmentAdapter
            recyclerView.addOnScrollListener(StreamsScrollListener(streamsBinding, this))
            // Started in the view lifecycle scope, so it is cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch(
                block = ViewStateStartCoroutine(streamsBinding, null, view, this)
            )

            (streamsBinding.chip as Chip).setOnClickListener(FragmentClickListener(7, this))

            val refreshLayout = streamsBinding.swipeRefreshLayout as SwipeRefreshLayout
            refreshLayout.setOnRefreshListener(RefreshListener(25, refreshLayout, this))

            AppUtils.observeWhenStarted(
                viewModel.viewState,
                viewLifecycleOwner,
                null,
                StreamsStateCoroutine(streamsBinding, null),
                6
            )

            val tabPosition = viewModel.currentTabPosition
            val tabLayout = streamsBinding.tabLayout as TabLayout
            // The tab is reselected before its listener is added, so restoring the saved position
            // does not fire a selection callback.
            tabLayout.getTabAt(tabPosition)?.select()
            tabLayout.addOnTabSelectedListener(TabSelectedListener(4, this))

            viewLifecycleOwner.lifecycleScope
                .launchWhenStarted(PermissionEmbedCoroutine(streamsBinding, null, this))

            AppUtils.observeWhenStarted(
                viewModel.errorEvent,
                viewLifecycleOwner,
                null,
                ErrorEventCoroutine(streamsBinding, null),
                6
            )
            viewModel.closeEvent.observe(viewLifecycleOwner, FunctionObserver(StreamsCallback(this, 2)))
            viewModel.streams.observe(
                viewLifecycleOwner,
                FunctionObserver(7, StreamsObserverCallback(streamsBinding, this, 0))
            )

            // Launched in the view lifecycle scope, so it is cancelled when this view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch(
                block = StreamsUpdatesCoroutine(streamsBinding, null, this)
            )

            viewModel.emptyState.observe(
                viewLifecycleOwner,
                FunctionObserver(7, StreamsObserverCallback(streamsBinding, this, 1))
            )
        }

        // Collected outside the binding check, so events still arrive when the binding is null.
        FlowCollectors.collectWithLifecycle(viewModel.events, viewLifecycleOwner, MessageScope(this, null))
        // Rows tapped in the list open here, an announcement in its sheet or an assignment on its screen.
        FlowCollectors.collectWithLifecycle(viewModel.openItemEvents, viewLifecycleOwner, StreamItemOpener(this, null))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    // Forgets the pending announcement once its detail sheet is closed
    override fun onAnnouncementClosed(changed: Boolean) {
        val viewModel = viewModel
        // The id is cleared in memory and overwritten in the saved state, so recreating the view
        // does not reopen the sheet.
        viewModel.announcementId = null
        viewModel.savedState["announcementId"] = ""
    }
}
