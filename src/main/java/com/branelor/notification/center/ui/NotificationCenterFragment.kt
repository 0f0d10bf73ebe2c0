package com.branelor.notification.center.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.branelor.handlers.NewsState
import app.flow.bindDebouncedQueryListener
import app.notificationcenter.AnnouncementCountLoader
import app.notificationcenter.AnnouncementsObserver
import app.notificationcenter.MessagesObserver
import app.notificationcenter.NotificationCenterViewModel
import app.notificationcenter.PageCountLoader
import app.notificationcenter.SearchQueryLoader
import com.branelor.notification.center.R
import com.branelor.notification.center.ui.announcements.NotificationCenterAnnouncementsFragment
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** The notification center: a search field, a messages tab and an announcements tab, each labelled with its count. */
@AndroidEntryPoint
class NotificationCenterFragment : Hilt_NotificationCenterFragment() {

    // Shared with the tabs' fragments, which take it from this one
    val viewModel: NotificationCenterViewModel by viewModels()

    lateinit var binding: NewsState

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_notification_center, container, false)
        binding = NewsState(root, root.findViewById(R.id.tlNotificationCenter))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager holds the two tabs' fragments: messages first, then announcements
        val pager = view.findViewById<ViewPager2>(R.id.vpNotificationCenter)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment =
                if (position == 0) NotificationCenterMessagesFragment() else NotificationCenterAnnouncementsFragment()
        }
        TabLayoutMediator(binding.tabLayout as TabLayout, pager) { tab, position ->
            tab.text = getText(if (position == 0) R.string.messages_label else R.string.announcements_label)
        }.attach()
        // The tab labels follow the counts, which are loaded once the center opens
        viewLifecycleOwner.lifecycleScope.launch { MessagesObserver(this@NotificationCenterFragment, binding).observe() }
        viewLifecycleOwner.lifecycleScope.launch { AnnouncementsObserver(this@NotificationCenterFragment, binding).observe() }
        viewModel.viewModelScope.launch { AnnouncementCountLoader(viewModel).load() }
        viewModel.viewModelScope.launch { PageCountLoader(viewModel).load() }
        // The search field narrows both tabs to the entries holding its text, 300 ms after the last keystroke
        view.findViewById<SearchView>(R.id.svNotificationCenter).bindDebouncedQueryListener(viewLifecycleOwner.lifecycle) { query ->
            viewModel.viewModelScope.launch { SearchQueryLoader(viewModel, query.orEmpty()).load() }
        }
    }
}
