package com.branelor.media.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import databinding.HomeFeedBinding
import extensions.areNotificationChannelsEnabled
import extensions.launchCollect
import extensions.collectWithLifecycle
import home.HomeViewModel
import kotlinx.coroutines.launch
import permissions.PermissionRequestHandler
import permissions.PermissionViewModel

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    var binding: HomeFeedBinding? = null

    val permissionViewModel: PermissionViewModel by activityViewModels()
    val homeViewModel: HomeViewModel by viewModels()
    val viewModel get() = homeViewModel

    /** Opens the app's notification settings; the view re-checks the permission when it resumes. */
    val notificationSettingsHelper = app.flow.NotificationSettingsHelper(
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {}
    )

    /**
     * Both callbacks hide the permission cards, so either outcome clears them.
     */
    val permissionRequestHandler = PermissionRequestHandler(
        this,
        { hidePermissionViews() },
        { hidePermissionViews() }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = HomeFeedBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observes the fragment's lifecycle, not the view's, so the handler outlives view
        // recreation.
        lifecycle.addObserver(permissionRequestHandler)

        // Each new UI state pushes its client id to the activity-shared permission model.
        homeViewModel.uiState.collectWithLifecycle(viewLifecycleOwner) { state ->
            permissionViewModel.setCustomerId(state.clientId)
        }

        if (binding != null) with(binding!!) {
            viewLifecycleOwner.lifecycleScope.launch {
                permissionViewModel.loadSystemPermission(activity = requireActivity())
            }

            val notificationStateManager =
                NotificationManagerCompat.from(requireActivity())
            // Read once per view creation; later changes in system settings are not picked up
            // here.
            val notificationAreEnabled = notificationStateManager.areNotificationChannelsEnabled()

            viewLifecycleOwner.lifecycleScope.launch {
                permissionViewModel.notificationsEnabledPermission(notificationAreEnabled)
            }

            homeViewModel.valsaLinUpdate.observe(viewLifecycleOwner) { valsaLinUpdate ->
                onValsaLinUpdate(
                    valsaLinUpdate = valsaLinUpdate,
                    feedContainer = this@with,
                    fragment = this@HomeFragment
                )
            }

            // The school's header, feed, upcoming events and today's menus
            homeViewModel.homeState.observe(
                viewLifecycleOwner,
                app.chat.messages.FunctionDelegateObserver(
                    app.chat.messages.UiActionHandler(8, homeviews.FragmentHomeBinding(root, swipeRefreshLayout, ivLogo!!), this@HomeFragment), 0, false
                )
            )

            // Only this event clears the spinner started by pull-to-refresh.
            homeViewModel.refreshFinished.observe(viewLifecycleOwner) {
                swipeRefreshLayout.setRefreshing(false)
            }

            this.swipeRefreshLayout.setOnRefreshListener {
                homeViewModel.initHomeScreen()
            }

            // Logo updates are collected only if the binding exposes a logo view.
            binding?.ivLogo?.let {
                homeViewModel.logoUrl.launchCollect(viewLifecycleOwner) { logoUrl ->
                    loadImage(view = it, imagePath = logoUrl)
                }
            }
        }
    }

    /**
     * Hides both cards regardless of which permission the callback concerned.
     */
    fun hidePermissionViews() {
        permissionViewModel.dismissPermissions()
        binding?.cvNotificationAlertCardView?.visibility = View.GONE
        binding?.cvLocationPermissionCardView?.visibility = View.GONE
    }
}
