package valsalin

import android.Manifest
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import databinding.FragmentBinding
import kotlinx.coroutines.launch
import notificationutils.notificationsEnabled
import app.model.School
import app.model.SectionType
import uicallbacks.DismissAction

/**
 * caseIndex is fixed by which public constructor is used: binding first gives 0, fragment first
 * gives 1.
 */
class ValsaLinStateObserver private constructor(
    private val caseIndex: Int,
    private val fragment: ValsaLinFragment,
    private val binding: FragmentBinding
) : (School) -> Unit {

    constructor(binding: FragmentBinding, fragment: ValsaLinFragment) : this(
        caseIndex = 0,
        fragment = fragment,
        binding = binding
    )

    constructor(fragment: ValsaLinFragment, binding: FragmentBinding) : this(
        caseIndex = 1,
        fragment = fragment,
        binding = binding
    )


    override fun invoke(school: School): Unit {
        when (caseIndex) {
            0 -> {
                (binding.toolbarView as Toolbar).subtitle = school.name
                // The prompt starts hidden, so a school with the prompt hidden in its settings
                // never shows it.
                val b = binding.permissionView as PermissionEmbedded
                b.visibility = View.GONE
                when (school.settings.isNotificationPromptHidden) {
                    true -> Unit
                    else -> {
                        val acceptNotifications =
                            notificationsEnabled(NotificationManagerCompat.from(fragment.requireActivity()))
                        b.visibility = when (acceptNotifications) {
                            true -> View.GONE
                            else -> View.VISIBLE
                        }
                        // The small dialog flag is read only while the prompt is visible, i.e.
                        // notifications are off.
                        if (b.visibility == View.VISIBLE) {
                            b.setSmallDialog(
                                fragment.viewModel.preferences.getBoolean(Manifest.permission.POST_NOTIFICATIONS)
                            )
                        }

                        // With notifications on, the prompt is replaced by the group prompt; with
                        // them off, accept opens notification settings.
                        if (acceptNotifications) {
                            fragment.viewLifecycleOwner.lifecycleScope.launch {
                                PermissionPromptCoroutine(fragment, b, binding)()
                            }
                        } else {
                            b.setOnAcceptClickListener(ValsaLinActionCallback(fragment, 1))
                            b.setOnCancelClickListener(DismissAction(3, fragment, b))
                        }
                        // Both launches use the view lifecycle scope, so they stop when the view
                        // is destroyed.
                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            ValsaLinCollectCoroutine(binding, fragment)()
                        }
                    }
                }
            }

            else -> {

                // Only the first combined feed section is used; if none exists, filters are left
                // unchanged.
                val selectedTab = school.sections.firstOrNull { it.type == SectionType.COMBINED_FEED }
                selectedTab?.let { tab ->
                    val viewModel = fragment.viewModel
                    viewModel.filters.value = tab.filters.map {
                        viewModel.filterMapper.toFilter(
                            it.name,
                            it.id
                        )
                    }
                    // Cleared after the new filter list is set, so no filter from the previous
                    // school stays selected.
                    viewModel.selectedFilter.value = null

                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        FeedFilterCoroutine(binding, fragment)()
                    }
                }
            }
        }

    }



}
