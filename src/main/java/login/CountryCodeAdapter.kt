package login

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import app.chat.messages.SwitchedCallback
import app.branelor.handlers.NewsState
import app.list.ItemDiffCallback
import app.login.dialogs.CountryCodeSelectorViewModel
import app.bindings.ViewFinder as ViewLookup
import com.branelor.auth.login.ui.adapters.CountryCode
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import androidx.core.content.ContextCompat as ContextResources
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.ListAdapter as ItemListAdapter
import app.views.ListHashCombiner

class CountryCodeAdapter(
    val viewModel: CountryCodeSelectorViewModel,
    val scope: LifecycleCoroutineScope,
    val selectCountryCode: SwitchedCallback,
) : ItemListAdapter<CountryCode, CountryCodeViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<CountryCode>(13)
    }

    private val bindJobs = mutableMapOf<CountryCodeViewHolder, Job>()

    override fun onBindViewHolder(viewHolder: CountryCodeViewHolder, position: Int) {
        val currentItem = getItem(position)
        val root = viewHolder.binding.root as ConstraintLayout

        (viewHolder.binding.imageView as ShapeableImageView).apply {
            setImageDrawable(
                ContextResources.getDrawable(
                    root.context,
                    currentItem.flagDrawable,

                    )
            )
        }

        (viewHolder.binding.checkView as AppCompatRadioButton).apply {
            text = currentItem.countryCodeNumber
        }

        (viewHolder.binding.textView as MaterialTextView).apply { text = currentItem.name }

        // The holder's previous collector is cancelled and a new one launched on every bind; it
        // keeps the radio button in step with the selected country by name.
        bindJobs[viewHolder]?.cancel()
        bindJobs[viewHolder] = viewHolder.scope.launch {
            viewHolder.viewModel.selectedCountry.collectLatest {
                (viewHolder.binding.checkView as AppCompatRadioButton).isChecked = currentItem.name == it.name
            }
        }
        // Sets the click listener on the whole row, not only the radio button.
        root.setOnClickListener {
            viewHolder.selectCountryCode(currentItem)
        }

    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int,
    ): CountryCodeViewHolder {
        // Inflates the item layout and binds its radio button, flag and name views
        val view = ListHashCombiner.inflate(viewGroup, 2131558462, viewGroup, false)
        // Tracks the view being looked up so the exception can name the first one missing.
        var missingId = 2131362224
        val radioButton = ViewLookup.findChildViewById(2131362224, view) as AppCompatRadioButton?
        if (radioButton != null) {
            missingId = 2131362225
            val flagView = ViewLookup.findChildViewById(2131362225, view) as ShapeableImageView?
            if (flagView != null) {
                missingId = 2131362226
                val nameView = ViewLookup.findChildViewById(2131362226, view) as MaterialTextView?
                if (nameView != null) {
                    // Only reached when all three child views exist; the root is cast to
                    // ConstraintLayout.
                    val binding = NewsState(3, view as ConstraintLayout, radioButton, flagView, nameView)
                    return CountryCodeViewHolder(
                        binding,
                        viewModel,
                        scope,
                        selectCountryCode
                    )
                }
            }
        }
        // Fails fast when the inflated layout lacks a required child view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
