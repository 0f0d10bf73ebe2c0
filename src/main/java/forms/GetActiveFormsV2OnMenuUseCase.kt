package forms

/** Whether the active (v2) forms entry is shown on the menu. */
class GetActiveFormsV2OnMenuUseCase
