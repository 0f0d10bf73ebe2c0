package app.athletics.scores

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.transition.TransitionManager
import android.view.View
import app.login.dialogs.AppUtils
import com.branelor.media.athletics.ui.AthleticsFragment
import databinding.FragmentAthleticsBinding
import model.FilterSelection
import app.model.FormSection
import app.model.SectionType

class AthleticsObserver(
  val binding: FragmentAthleticsBinding,
  val fragment: AthleticsFragment,
  val mode: Int
) : (Any) -> Unit {

  /**
   * This constructor always uses mode 2, which reaches the else branch and takes a filter
   * selection list.
   */
  constructor(fragment: AthleticsFragment, binding: FragmentAthleticsBinding) : this(binding, fragment, 2)

  override fun invoke(p1: Any) {
    // The mode fixes the expected type of p1; a value of another type throws ClassCastException at
    // the cast.
    when (mode) {
      0 -> {
        val section = p1 as FormSection
        if (section.type == SectionType.ATHLETICS) {
          // The filter button shows only for athletics sections with filters; the title below is
          // set for every section type.
          binding.fabOpenFilters.visibility = if (section.filters.isNotEmpty()) View.VISIBLE else View.GONE
          fragment.viewModel.setFilters(section.filters)
        }
        binding.sectionTitle.text = section.title
      }
      1 -> {
        val state = p1 as Pair<*, *>
        // The second flag only controls whether the change is animated; the first gives the
        // expanded state.
        if (state.second as Boolean) {
          TransitionManager.beginDelayedTransition(binding.coordinator)
        }
        val expanded = state.first as Boolean
        fragment.binding?.apply {
          toolbar?.apply {
            getChildAt(0)?.apply {
              findViewById<View>(R.id.calendarOverlay)?.apply {
                setBackgroundResource(R.drawable.themeBackground)
              }
            }
          }
          toolbar?.apply {
            getChildAt(0)?.findViewById<View>(R.id.calendarOverlay)?.apply {
              // 0xFF is fully opaque, 0x19 is 25 of 255, about 10 percent.
              background?.alpha = if (expanded) 0xFF else 0x19
            }
          }
          toolbar?.menu?.getItem(0)?.icon?.setTint(
            AppUtils.resolveThemeColor(
              fragment.requireContext(),
              if (expanded) R.attr.themeIconActive else R.attr.themeIconDefault
            )
          )
          calendarView?.visibility = if (!expanded) View.GONE else View.VISIBLE
        }
      }
      else -> {
        val filters = p1 as List<FilterSelection>
        fragment.viewModel.updateChosenFilters(filters)
        if (filters.isEmpty()) {
          binding.fabOpenFilters.setText(fragment.getString(R.string.filter))
        } else {
          ("  ${filters.size}   ${fragment.getString(R.string.applied)}").let { s ->
            SpannableString(s).apply {
              // The span covers the leading spaces and count, e.g. "  3  " is 5 characters and "
              // 12  " is 6.
              setSpan(
                RelativeSizeSpan(0.85f), 0, if (filters.size < 10) 5 else 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
              )
              setSpan(
                FormsAdapter().apply {
                  // Colours are set only when the fragment still has a context; otherwise the span
                  // keeps its defaults.
                  fragment.context?.let { context ->
                    backgroundColor = AppUtils.resolveThemeColor(context, R.attr.filterBadgeColor)
                    textColor = AppUtils.resolveThemeColor(context, R.attr.themeIconDefault)
                  }
                }, 0, if (filters.size < 10) 5 else 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
              )
            }
          }.also { s ->
            binding.fabOpenFilters.setText(s)
          }
        }
      }
    }
  }
}
