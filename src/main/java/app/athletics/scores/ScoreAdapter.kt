package app.athletics.scores

import android.text.TextPaint
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.login.dialogs.AppUtils
import com.bumptech.glide.c_2
import databinding.ItemScoreDummyBinding
import forms.detail.DiffCallback
import model.AthleticScore

/**
 * Pages AthleticScore items into score rows; the expanded state lives on the score itself, so it
 * is kept after the row is rebound.
 */
class ScoreAdapter(private val viewModel: AthleticsViewModel) :
    PagingDataAdapter<AthleticScore, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemScoreDummyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        titleTextSize = binding.tvTitle.textSize
        return ScoreViewHolder(binding, viewModel)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates ScoreViewHolder, so this cast holds.
        val viewHolder = holder as ScoreViewHolder
        // A null item (a placeholder not yet loaded) leaves the row as it was bound before.
        getItem(position)?.let { score ->

            viewHolder.binding.apply {
                // The calendar button appears only when the score has a start time to put in the
                // event.
                bAddToCalendar.isVisible = score.startTime != null
                tvHeader.text = score.header
                tvDetail.text = score.detail

                llScoreLines.apply {
                    // Rows are recycled, so lines from the previous score are removed before
                    // adding this score's lines.
                    removeAllViews()

                    if (score.lines.isNotEmpty()) {
                        isVisible = true

                        for (line in score.lines) {
                            val quarter = TextView(context).apply {
                                text = line.text
                                maxLines = 1
                                setTextAppearance(R.style.Typography_Semibold_12Pt)

                                layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    // Keeps the start, end and top margins and sets an 8 dp gap
                                    // below each line.
                                    setMargins(
                                        marginStart,
                                        (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                                        marginEnd,
                                        AppUtils.dpToPx(8)
                                    )
                                }
                                textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                            }
                            addView(quarter)
                        }
                    } else {
                        isVisible = false
                    }
                }

                ivExpand.apply {
                    // Turns the expand arrow upside down while the row is expanded.
                    rotation = if (score.expanded) 180f else 0f
                }

                tvTitle.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
                    val awayTeam = score.awayTeam
                    val homeTeam = score.homeTeam

                    when {
                        // a versus game with a result shows both team names
                        score.isVersus && score.hasResult -> {
                            if (!homeTeam.isNullOrEmpty() && !awayTeam.isNullOrEmpty()) {
                                textAlignment = View.TEXT_ALIGNMENT_CENTER
                                // Both names must be present; otherwise the title is hidden
                                // instead of showing a half-empty versus text.
                                text = context.getString(R.string.athletics_scores_versus_formatted, homeTeam, awayTeam)

                                // shrinks the text until it fits the available width, down to 30% of its size
                                post {
                                    val availableWidth = width.toFloat() - paddingLeft - paddingRight
                                    val test = text.toString()
                                    val testPaint = TextPaint(paint)
                                    val size = testPaint.textSize
                                    var scale = 1f
                                    val minScale = 0.3f
                                    val reductionFactor = 0.99f // 1% reduction per iteration
                                    while (true) {
                                        testPaint.textSize = size * scale
                                        val testTextWidth = testPaint.measureText(test)
                                        val fitsInWidth = testTextWidth <= availableWidth
                                        if (fitsInWidth || scale < minScale) {
                                            break
                                        }
                                        scale *= reductionFactor
                                    }
                                    setTextSize(TypedValue.COMPLEX_UNIT_PX, size * scale)
                                }
                                isVisible = true
                            } else {
                                isVisible = false
                            }
                        }
                        // not a versus game: the title alone is shown
                        !score.isVersus && !score.title.isNullOrEmpty() -> {
                            text = score.title
                            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                            isVisible = true
                        }
                        else -> {
                            if (!score.isVersus && !score.title.isNullOrEmpty() && score.title.isNotEmpty()) {
                                text = score.title
                                textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                                isVisible = true
                            } else {
                                isVisible = false
                            }
                        }
                    }
                }

                tvAwayTeam.apply {
                    text = score.awayTeam
                    // The separate away, subtitle, home and date views show only for versus games
                    // without a result; with a result the combined title shows instead.
                    isVisible = score.isVersus && !score.hasResult
                }

                with(tvSubtitle) {
                    text = score.subtitle
                    isVisible = score.isVersus && !score.hasResult
                }

                tvHomeTeam.apply {
                    text = score.homeTeam
                    isVisible = score.isVersus && !score.hasResult
                }

                tvDate.apply {
                    text = score.date
                    isVisible = score.isVersus && !score.hasResult
                }

                tvLocation.apply {
                    text = score.location
                    isVisible = c_2.r(score.location)
                }

                // The copy, calendar and share buttons appear only on an expanded row.
                groupButtons.isVisible = score.expanded

                // Listeners are set again on every bind so they act on the score currently in this
                // row.
                bCopy.setOnClickListener(ScoreClickListener(viewHolder, score, ScoreClickListener.TYPE_COPY))
                bAddToCalendar.setOnClickListener(
                    ScoreClickListener(
                        viewHolder,
                        score,
                        ScoreClickListener.TYPE_CALENDAR
                    )
                )
                bShare.setOnClickListener(ScoreClickListener(viewHolder, score, ScoreClickListener.TYPE_SHARE))
                // The share button is tied to the same location check as the location text.
                bShare.isVisible = c_2.r(score.location)

                holder.itemView.setOnClickListener {
                    // Animates the size change of the list before the row rebinds in its new
                    // expanded state.
                    recyclerView?.let { TransitionManager.beginDelayedTransition(it) }
                    score.expanded = !score.expanded
                    // Rebinds only this row; bindingAdapterPosition gives its current place even
                    // if items moved since the bind.
                    notifyItemChanged(viewHolder.bindingAdapterPosition)
                }
            }

        }
    }

    /**
     * Set from outside; while it is null, toggling a row still works but without the transition.
     */
    var recyclerView: RecyclerView? = null

    /** Title text size as inflated from the layout, before any shrinking. */
    private var titleTextSize = 0f

    companion object {
        val DIFF_CALLBACK = DiffCallback<AthleticScore>(18)
    }
}
