/*
 * Builds its view in code as a vertical stack: a scrollable tab row, a progress bar, and a
 * scrolled ExpandableTextView. Picking a tab sends that tab's index to the view model. The view
 * model's state flow drives show, which rebuilds the tabs only when the page list changes, keeps
 * the selected tab in step with the state, and renders the chosen page's HTML as plain text. Null
 * content shows only the spinner; an empty result hides the tabs and shows a fixed message.
 */
package com.branelor.media.pages.ui

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.media.pages.EmptyPages
import app.media.pages.NavigationViewModel
import app.media.pages.PagesContent
import app.media.pages.PagesViewModel
import com.branelor.app.R
import com.branelor.core.ui.customviews.ExpandableTextView
import com.branelor.media.pages.provider.repository.remote.api.models.PageDTO
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The info pages of a PAGES section: a tab per page and the chosen page's text, whose links open in
 * the app's web view.
 */
@AndroidEntryPoint
class PagesFragment : Hilt_PagesFragment() {

    val viewModel: PagesViewModel by viewModels()

    private lateinit var tabs: TabLayout
    private lateinit var content: ExpandableTextView
    private lateinit var progress: ProgressBar
    /**
     * The page list the tabs were last built from. It is reset with each new view, so the first
     * state a view receives always builds tabs.
     */
    private var shownPages: List<*>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 16 dp in pixels, truncated toward zero; for example, a density of 2.625 gives 42 px.
        val padding = (context.resources.displayMetrics.density * 16).toInt()
        tabs = TabLayout(context).apply { tabMode = TabLayout.MODE_SCROLLABLE }
        content = ExpandableTextView(context).apply { setPadding(padding, padding, padding, padding) }
        progress = ProgressBar(context)
        shownPages = null
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            addView(progress, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            addView(ScrollView(context).apply { addView(content) }, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Fires both for user taps and for the select call in show; in either case the view
            // model receives the tab's index.
            override fun onTabSelected(tab: TabLayout.Tab) = viewModel.selectPage(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view's lifecycle scope, so updates stop when the view is destroyed.
            viewModel.state.collect { show(it) }
        }
    }

    private fun show(state: NavigationViewModel) {
        val shown = state.content
        // The spinner is visible only while there is no content yet.
        progress.isVisible = shown == null
        when (shown) {
            is PagesContent -> {
                // The tabs are built again only for another list, so picking a tab keeps them.
                if (shown.pages != shownPages) {
                    shownPages = shown.pages
                    tabs.removeAllTabs()
                    // Tabs are added unselected and the selection below picks one. A page with no
                    // name gets an empty label.
                    shown.pages.forEach { tabs.addTab(tabs.newTab().setText((it as PageDTO).name.orEmpty()), false) }
                }
                tabs.isVisible = true
                // Selects the state's tab only if it is not already selected, so onTabSelected
                // does not send selectPage again for the page already shown. An index with no tab
                // does nothing.
                tabs.getTabAt(shown.selected)?.takeIf { !it.isSelected }?.select()
                // Unlike getTabAt above, this lookup is not range-checked: selected is taken to be
                // a valid index into pages.
                val page = shown.pages[shown.selected] as PageDTO
                // The page's HTML is shown as text, its web addresses as links.
                val text = Html.fromHtml(page.content.orEmpty(), Html.FROM_HTML_MODE_COMPACT).toString().trim()
                content.setExpandableText(text, linkify = true, collapsible = false)
            }
            EmptyPages -> {
                tabs.isVisible = false
                // The empty message is not linkified, so it never shows links.
                content.setExpandableText(getString(R.string.pages_empty), linkify = false, collapsible = false)
            }
            // Before any content arrives, the tabs stay hidden and the text keeps whatever it
            // showed before.
            null -> tabs.isVisible = false
        }
    }
}
