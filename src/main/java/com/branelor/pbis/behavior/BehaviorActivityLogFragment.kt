/*
 * Shows a student's behaviour activity log in a vertical list; activityLogStarter collects the
 * state in the view lifecycle scope, so the collection ends when the view is destroyed.
 */
package com.branelor.pbis.behavior

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.student.notes.activityLogStarter
import behavior.BehaviorActivityLogViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import layouts.ContentBinding

/** A student's behaviour activity log: the recorded activities, or a no-data text. */
@AndroidEntryPoint
class BehaviorActivityLogFragment : Hilt_BehaviorActivityLogFragment() {

    /**
     * Holds the inflated layout only while the view exists; onDestroyView clears it.
     */
    var binding: ContentBinding? = null

    val adapter = BehaviorEntriesAdapter()

    val viewModel = viewModels<BehaviorActivityLogViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ContentBinding.inflate(inflater, container, false)
        // Without a layout manager set here the RecyclerView lays out no rows.
        binding.rvBehaviorActivityLog.layoutManager = LinearLayoutManager(requireContext())
        binding.rvBehaviorActivityLog.adapter = adapter
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The log follows the state (DispatchCollector kind 25) while the fragment is started.
        viewLifecycleOwner.lifecycleScope.launch { activityLogStarter() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
