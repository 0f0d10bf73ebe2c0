package formsdi

/** The fragment component as seen by the Hilt_ base that casts to it. */
interface FormsV2ListFragmentComponent
