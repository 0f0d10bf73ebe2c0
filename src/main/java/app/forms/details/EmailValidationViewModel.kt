package app.forms.details

import app.state.Event
import androidx.lifecycle.MutableLiveData
import app.flow.NavigationViewModel
import usecase.FormV2UseCase
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.forms.model.OtpVerification
import app.result.ResultUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class EmailValidationViewModel(
    val sendEmailVerificationUseCase: FormV2UseCase,
    val validateEmailOtpUseCase: FormV2UseCase,
    savedStateHandle: SavedStateHandle,
) : NavigationViewModel() {
    /**
     * Each outcome is wrapped in Event so it is handled once. validationResult exposes this same
     * instance.
     */
    val mutableValidationResult = MutableLiveData<Event<Boolean>>()
    val validationResult: MutableLiveData<Event<Boolean>> = mutableValidationResult

    // The form being signed, from the screen's navigation arguments
    private val formUniqueId: String = savedStateHandle.get<String>("formUniqueId").orEmpty()

    /** Whether the code was e-mailed; false lets the screen offer Next again. */
    val otpSent = MutableLiveData<Boolean>()

    /** Each check of a code, handled once: true when the server accepted it. */
    val otpValidated: Flow<Boolean> = validationResult.asFlow().mapNotNull { it.getContentIfNotHandled() }

    fun couroutinePOSTSendOTP(email: String) {
        viewModelScope.launch {
            otpSent.value = ResultUtils.isSuccess(sendEmailVerificationUseCase.execute(email, formUniqueId))
        }
    }

    fun couroutinePOSTVerifyOTP(email: String, code: String) {
        viewModelScope.launch {
            val verification = ResultUtils.getOrNull(validateEmailOtpUseCase.execute(email, code)) as OtpVerification?
            mutableValidationResult.value = Event(verification?.isValid == true)
        }
    }
}
