package com.branelor.pbis.behavior

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.StudentOverviewBinding
import dagger.hilt.android.AndroidEntryPoint

/** The student's behaviour overview: avatar, name and points balance, and the incentives list. */
@AndroidEntryPoint
class StudentOverviewFragment : Hilt_StudentOverviewFragment() {

    var binding: StudentOverviewBinding? = null

    val adapter = StudentOverviewAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = StudentOverviewBinding.inflate(inflater, container, false)
        binding.rvItems.layoutManager = LinearLayoutManager(requireContext())
        binding.rvItems.adapter = adapter
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /** Hides the progress indicator and shows the content area. */
        @JvmStatic
        fun showContent(fragment: StudentOverviewFragment) {
            fragment.binding?.let {
                it.progress.visibility = View.GONE
                it.clContent.visibility = View.VISIBLE
            }
        }
    }
}
