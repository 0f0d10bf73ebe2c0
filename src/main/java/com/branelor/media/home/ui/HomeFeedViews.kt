package com.branelor.media.home.ui

import android.widget.ImageView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import databinding.HomeFeedBinding
import home.ValsaLinUpdate

/**
 * Shows the parts of the home feed the school enables: the combined feed list and the events
 * strip; a disabled part is hidden together with its empty text.
 */
fun onValsaLinUpdate(valsaLinUpdate: ValsaLinUpdate, feedContainer: HomeFeedBinding, fragment: HomeFragment) {
    if (!fragment.isAdded) return
    feedContainer.rvValsaLin.isVisible = valsaLinUpdate.isValsaLinEnabled
    if (!valsaLinUpdate.isValsaLinEnabled) feedContainer.tvValsaLinFeedNoContent.isVisible = false
    feedContainer.clEventsTitle.isVisible = valsaLinUpdate.isHomeFeedEnabled
    feedContainer.rvValsaLinEvents.isVisible = valsaLinUpdate.isHomeFeedEnabled
    if (!valsaLinUpdate.isHomeFeedEnabled) {
        feedContainer.tabLayout.isVisible = false
        feedContainer.tvValsaLinEventsNoContent.isVisible = false
    }
}

/** Loads the school logo into [view]; a blank path clears it. */
fun loadImage(view: ImageView, imagePath: String) {
    if (imagePath.isBlank()) {
        view.setImageDrawable(null)
    } else {
        Glide.with(view).load(imagePath).into(view)
    }
}
