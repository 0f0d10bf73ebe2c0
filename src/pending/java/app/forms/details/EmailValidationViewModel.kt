package app.forms.details

import app.state.Event
import c2.T_2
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
    val mutableValidationResult = T_2<Event<Boolean>>()
    val validationResult: T_2<Event<Boolean>> = mutableValidationResult
}
