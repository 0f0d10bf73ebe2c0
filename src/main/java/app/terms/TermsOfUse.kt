package app.terms

/** The terms of use the user must accept, as the text shown on the terms screen. */
data class TermsOfUse(val text: String)
