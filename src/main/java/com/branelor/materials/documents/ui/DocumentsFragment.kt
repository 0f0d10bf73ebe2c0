package com.branelor.materials.documents.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.chat.messages.UiActionHandler
import app.documents.bridge.MultiTypeHolder
import app.documents.collectors.EmptyResultsLifecycleCollector
import app.documents.collectors.EventCollector
import app.documents.collectors.FolderStackLifecycleCollector
import app.documents.collectors.NavigationStateLifecycleCollector
import app.documents.collectors.ProgressCollector
import app.documents.collectors.ViewStateCollector
import app.flow.RoomsViewModel
import app.flow.bindDebouncedQueryListener
import app.language.flow.CacheState
import app.mapping2.DocumentMapper
import app.ui.binding.ActivityMainBinding
import com.branelor.materials.documents.ui.models.DocumentOptions
import extensions.collectWithLifecycle
import javax.inject.Inject
import kotlinx.coroutines.launch
import media.staff.list.MenuExpandListener

/**
 * Documents of a class: a folder list with breadcrumbs, a back button, search and an empty state.
 */
class DocumentsFragment : Hilt_DocumentsFragment() {

    // Builds the options of the selected document.
    @Inject
    lateinit var args: DocumentMapper

    // Download manager for the files opened from the list.
    @Inject
    lateinit var binding: CacheState

    private var viewBinding: ActivityMainBinding? = null

    val viewModel: DocumentsViewModel by viewModels()
    val vm: DocumentsViewModel get() = viewModel
    fun viewModel(): DocumentsViewModel = viewModel

    // The rooms screen around this one; its swiping is enabled only at the root folder.
    val roomsViewModel = activityViewModels<RoomsViewModel>()

    lateinit var adapter: DocumentsAdapter
    lateinit var selectedDocument: DocumentOptions
    var currentFolderId: Long = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = DocumentsAdapter(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ActivityMainBinding.bind(inflater.inflate(R.layout.fragment_documents, container, false))
            .also { viewBinding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = viewBinding ?: return
        binding.rvDocumentsList.adapter = adapter
        // A crumb opens its folder again (DispatchingClickListener kind 5); the back button the folder above.
        binding.tabFolderStack.listener = MultiTypeHolder(BREAD_CRUMB_HOLDER, this)
        binding.fabDocumentsBack.setOnClickListener { viewModel.openParent() }

        binding.toolbar.menu.findItem(R.id.menu_search)?.let { item ->
            item.setOnActionExpandListener(MenuExpandListener(this))
            (item.actionView as? SearchView)?.bindDebouncedQueryListener(viewLifecycleOwner.lifecycle) { vm.search(query = it) }
        }

        viewModel.currentFolder.collectWithLifecycle(viewLifecycleOwner) { UiActionHandler(19, this, binding).invoke(it) }
        viewModel.viewState.collectWithLifecycle(viewLifecycleOwner) {
            ProgressCollector(it, binding)
            ViewStateCollector(it.content, this, binding)
        }
        with(viewLifecycleOwner.lifecycleScope) {
            launch { FolderStackLifecycleCollector(this@DocumentsFragment, binding) }
            launch { EmptyResultsLifecycleCollector(this@DocumentsFragment, binding) }
            launch { NavigationStateLifecycleCollector(this@DocumentsFragment, binding) }
            launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { EventCollector(this@DocumentsFragment, binding) } }
        }
    }

    private companion object {
        // The holder only carries this screen to the crumb click; none of its kinds' members runs.
        const val BREAD_CRUMB_HOLDER = -1
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
