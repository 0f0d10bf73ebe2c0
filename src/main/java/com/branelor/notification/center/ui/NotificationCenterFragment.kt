package com.branelor.notification.center.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.branelor.handlers.NewsState
import app.notificationcenter.NotificationCenterViewModel
import com.branelor.notification.center.R
import dagger.hilt.android.AndroidEntryPoint

/** The notification center: a messages tab and an announcements tab, each labelled with its count. */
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
}
