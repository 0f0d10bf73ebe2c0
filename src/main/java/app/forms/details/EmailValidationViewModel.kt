package app.forms.details

import app.state.Event
import androidx.lifecycle.MutableLiveData
import app.flow.NavigationViewModel
import usecase.FormV2UseCase

class EmailValidationViewModel(
    val sendEmailVerificationUseCase: FormV2UseCase,
    val validateEmailOtpUseCase: FormV2UseCase
) : NavigationViewModel() {
    /**
     * Each outcome is wrapped in Event so it is handled once. validationResult exposes this same
     * instance.
     */
    val mutableValidationResult = MutableLiveData<Event<Boolean>>()
    val validationResult: MutableLiveData<Event<Boolean>> = mutableValidationResult
}
