package com.branelor.media.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.branelor.media.news.R
import dagger.hilt.android.AndroidEntryPoint
import decorations.DividerDecoration
import di.ToolbarMenuListener
import kotlinx.coroutines.launch
import layouts.NewsBinding
import news.NewsAdapter
import news.NewsFragmentCollectorFive
import news.NewsFragmentCollectorFour
import news.NewsFragmentCollectorOne
import news.NewsFragmentCollectorSix
import news.NewsFragmentCollectorThree
import news.NewsFragmentCollectorTwo
import news.NewsViewModel
import app.chat.messages.FunctionDelegateObserver
import app.chat.messages.UiActionHandler

@AndroidEntryPoint
class NewsFragment : Hilt_NewsFragment() {

    private var binding: NewsBinding? = null

    val viewModel: NewsViewModel by viewModels()

    private lateinit var newsAdapter: NewsAdapter

    /** The list's adapter, for the collectors that feed and watch it. */
    val adapter: NewsAdapter get() = newsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created in onCreate, so one instance outlives view recreation and is
        // reattached to each new RecyclerView.
        newsAdapter = NewsAdapter(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching it, since the fragment manager adds the returned
        // root itself.
        val view = inflater.inflate(R.layout.news, container, false)
        binding = NewsBinding.bind(view)
        return binding!!.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Each collector is launched in viewLifecycleOwner's scope, so it is cancelled when the
        // view is destroyed and restarted with the next view.
        viewLifecycleOwner.lifecycleScope.launch(block = NewsFragmentCollectorOne(this, null))
        viewLifecycleOwner.lifecycleScope.launch(block = NewsFragmentCollectorTwo(this, null))

        // Work that touches views runs only while binding is non-null. Collectors One and Two are
        // launched before this check and receive no binding.
        binding?.let { binding ->

            viewLifecycleOwner.lifecycleScope.launch(block = NewsFragmentCollectorThree(null, this, binding))
            viewLifecycleOwner.lifecycleScope.launch(block = NewsFragmentCollectorFour(null, this, binding))

            val divider = DividerDecoration(requireContext())
            val dividerDrawable =
                ContextCompat.getDrawable(requireContext(), R.drawable.divider)
            // When the divider drawable cannot be resolved, the decoration keeps its default
            // drawable.
            dividerDrawable?.let { divider.drawable = it }
            binding.recyclerView.adapter = newsAdapter
            binding.recyclerView.addItemDecoration(divider)
            binding.toolbar.menu

            binding.toolbar.setOnMenuItemClickListener(
                ToolbarMenuListener(
                    4,
                    this
                )
            )

            viewLifecycleOwner.lifecycleScope.launch(block = NewsFragmentCollectorFive(null, this, binding))

            // newsList is observed with viewLifecycleOwner so that updates stop once the view is
            // destroyed.
            viewModel.newsList.observe(
                viewLifecycleOwner,
                FunctionDelegateObserver(UiActionHandler(15, this, binding), 0, false)
            )

            viewLifecycleOwner.lifecycleScope.launch(block = NewsFragmentCollectorSix(null, this, binding))

        }
    }

    override fun onDestroyView() {
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }
}
