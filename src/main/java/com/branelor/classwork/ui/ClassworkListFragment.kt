/*
 * Shows the selected class's classwork in a paged list and follows the shared view model while the
 * view is started. onCreateView must run first, since it sets binding, which onViewCreated reads
 * to attach the adapter and start the collectors. These cover load states, navigation events,
 * classwork updates and the badge count.
 */
package com.branelor.classwork.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.assignments.ui.CacheStore
import app.assignments.ui.ClassworkAdapter
import app.assignments.ui.ClassworkCallback
import app.assignments.ui.ClassworkListLoadLambda
import app.assignments.ui.ClassworkUpdateLambda
import app.chat.messages.ActionDispatcher
import app.chat.messages.FragmentResultHandler
import app.chat.messages.UiActionHandler
import app.navigation.NavRoute
import app.ui.binding.ActivityMainBinding
import com.branelor.app.R
import com.branelor.attachments.ui.models.AttachmentUI
import databinding.ListScreenBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/** The selected class's classwork list; its attachments open in the full-screen viewer. */
class ClassworkListFragment : Fragment() {
    /** Built by the activity's (Hilt) view-model factory and kept in this screen's store. */
    val viewModel: CacheStore by lazy {
        // Scoped to this fragment as the store owner, so it lives as long as the fragment, not the
        // activity. It is built on first access, which must come after attach, because
        // requireActivity throws before that.
        ViewModelProvider(this, requireActivity().defaultViewModelProviderFactory)[CacheStore::class.java]
    }

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ClassworkAdapter

    /**
     * Set in onCreateView and replaced each time the view is recreated.
     */
    lateinit var binding: ActivityMainBinding

    /** The attachments waiting for the storage permission; they open once it is answered. */
    val attachmentsToDownload = mutableListOf<AttachmentUI>()

    /**
     * A read-only view of the same list, not a copy, so later changes to attachmentsToDownload
     * show through.
     */
    val items: List<AttachmentUI>
        get() = attachmentsToDownload

    /** Asks for the storage permission; the answer opens [items]. */
    @Suppress("UNCHECKED_CAST")
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ActionDispatcher(2, this) as ActivityResultCallback<Boolean>
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_classwork_list, container, false) as ConstraintLayout
        val progress = root.findViewById<View>(R.id.wlpProgressList)
        val badge = root.findViewById<View>(R.id.badgePill)
        val translated = root.findViewById<View>(R.id.ivTranslatedByGoogle)
        val list = root.findViewById<View>(R.id.rvAssignments)
        val empty = root.findViewById<View>(R.id.mtvAssignmentsNoPosts)
        // The list screen's variant of the shared binding: its views by the names the collectors read.
        binding = ActivityMainBinding(root, null, progress, null, null, badge, translated, list, empty, 5).apply {
            // The same views go into the constructor positions and the named properties; the
            // collectors read the named ones.
            wlpProgressList = progress
            badgePill = badge
            ivTranslatedByGoogle = translated
            rvAssignments = list
            mtvAssignmentsNoPosts = empty
        }
        return root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On an attachment tap, the header's attachments and the tapped position go to a
        // FragmentResultHandler made for that tap.
        adapter = ClassworkAdapter(
            viewModel,
            { header, position -> FragmentResultHandler(5, this).invoke(header.attachments, position) },
            ClassworkCallback(this, 0)
        )
        (binding.rvAssignments as RecyclerView).adapter = adapter

        // Collecting on the view's lifecycle stops the collectors when the view is destroyed, even
        // if the fragment remains.
        val owner = viewLifecycleOwner
        // These handlers are built once per view and reused each time the STARTED block restarts.
        val loadCollectors = ClassworkListLoadLambda(binding, null, this) as suspend CoroutineScope.() -> Unit
        val navigateTo = ClassworkUpdateLambda(this, null) as suspend (NavRoute) -> Unit
        val refresh = ClassworkCallback(this, 1)
        val countChip = UiActionHandler(10, ListScreenBinding(view, binding.badgePill), this)
        owner.lifecycleScope.launch {
            // The child collectors are cancelled on STOP and launched again on START, so each flow
            // is collected anew after returning to the screen.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The paged list and its load states.
                loadCollectors()
                launch {
                    // Only content that getContentIfNotHandled returns and that is a NavRoute
                    // reaches navigateTo; null or other content is dropped.
                    viewModel.events.mapNotNull { it.getContentIfNotHandled() as? NavRoute }.collect { navigateTo(it) }
                }
                launch { viewModel.classworkUpdates.collect { refresh(it) } }
                // Null counts are skipped, so the chip keeps its last value until a count exists.
                launch { viewModel.badgeCount.filterNotNull().collect { countChip(it) } }
            }
        }
    }
}
