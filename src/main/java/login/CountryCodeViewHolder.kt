package login

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import app.chat.messages.SwitchedCallback
import app.branelor.handlers.NewsState
import app.login.dialogs.CountryCodeSelectorViewModel
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ViewHolderBase

/**
 * Carries the view model, scope and callback so bound rows can observe selection and report
 * clicks.
 */
class CountryCodeViewHolder(
    val binding: NewsState,
    val viewModel: CountryCodeSelectorViewModel,
    val scope: LifecycleCoroutineScope,
    val selectCountryCode: SwitchedCallback,

    ) : ViewHolderBase(binding.root as ConstraintLayout)
