package app.forms.details

import androidx.lifecycle.viewModelScope

import com.branelor.media.formsv2.details.models.FormV2UI

import app.result.Outcome.Success

import app.result.ResultUtils

import kotlinx.coroutines.launch

import analytics.FileAnalyticsEvent

private suspend fun FormDetailsViewModel.ReloadAttachmentsCoroutine(
    form: FormV2UI
){

    // The brand path runs only when this check on brandId passes; otherwise school branding is
    // loaded.
    if (com.bumptech.glide.c_2.r(form.brandId)) {

        val response = loadFormBrandUseCase.execute(form.brandId)

        if (ResultUtils.isSuccess(response)) {

            // The cast is valid only because isSuccess was checked first.
            val attachment = (response as Success).value

            fileAnalyticsEvents.emit(
                FileAnalyticsEvent(
                    attachment.id,
                    attachment.fileType,
                    attachment.buildingId,
                    attachment.roomId
                )
            )

            // Status here follows the check on fileType rather than being set to true.
            attachmentsStatus.value = com.bumptech.glide.c_2.r(attachment.fileType)

        }

    } else {

        // Without a brand id the school branding is loaded instead
        val response = schoolBrandingUseCase.execute()

        if (ResultUtils.isSuccess(response)) {

            val attachment = (response as Success).value

            // Emission is launched in viewModelScope, so status is set before the event is sent.
            viewModelScope.launch {

                fileAnalyticsEvents.emit(
                    FileAnalyticsEvent(
                        attachment.id.toString(),
                        attachment.fileType,
                        attachment.building.buildingId,
                        attachment.roomId
                    )
                )

            }

            attachmentsStatus.value = true

        } else {

            viewModelScope.launch {

                // On failure an event with empty strings is still sent, so collectors always get
                // one event.
                fileAnalyticsEvents.emit(
                    FileAnalyticsEvent(
                        "", "", "", ""
                    )
                )

            }

            // A failed branding load leaves attachmentsStatus false.
            attachmentsStatus.value = false

        }

    }

}
