package com.branelor.pbis.behavior

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import layouts.ContentBinding

/** A student's behaviour activity log: the recorded activities, or a no-data text. */
@AndroidEntryPoint
class BehaviorActivityLogFragment : Hilt_BehaviorActivityLogFragment() {

    var binding: ContentBinding? = null

    val adapter = BehaviorEntriesAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ContentBinding.inflate(inflater, container, false)
        binding.rvBehaviorActivityLog.layoutManager = LinearLayoutManager(requireContext())
        binding.rvBehaviorActivityLog.adapter = adapter
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
