/*
 * Shows a paged list of notifications. The view binding is created in onCreateView and released in
 * onDestroyView, but the adapter belongs to the fragment and is attached to contentView each time
 * a view is made. Once the view exists, three coroutines in the view's lifecycle scope pass the
 * fragment to separate collectors for state, pages and lifecycle. refresh lets a caller restart
 * the list from its first page.
 */
package com.branelor.media.notifications.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import databinding.FragmentNotificationsBinding
import kotlinx.coroutines.launch
import notifications.AdapterPagesCollector
import notifications.LifecycleStartedCollector
import notifications.NotificationsAdapter
import notifications.NotificationsStateCollector
import notifications.NotificationsViewModel

/** The school's notification list, paged from NotificationsViewModel, reloaded when the locale changes. */
class NotificationsFragment : Hilt_NotificationsFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the view code reads it through safe
     * calls.
     */
    var binding: FragmentNotificationsBinding? = null

    val viewModel: NotificationsViewModel by viewModels()

    /**
     * A fragment field, so the same adapter instance is reattached to every new view.
     */
    val adapter = NotificationsAdapter(NotificationsAdapter.DIFF_CALLBACK)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.contentView?.adapter = adapter
        // All three collectors run in the view lifecycle scope, so they are cancelled when the
        // view is destroyed and started again with the next view.
        viewLifecycleOwner.lifecycleScope.launch { NotificationsStateCollector(this@NotificationsFragment).collectState() }
        viewLifecycleOwner.lifecycleScope.launch { AdapterPagesCollector(this@NotificationsFragment).collectPages() }
        viewLifecycleOwner.lifecycleScope.launch { LifecycleStartedCollector(this@NotificationsFragment).collectLifecycle() }
    }

    /** Reloads the list from the first page. */
    fun refresh() {
        adapter.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
