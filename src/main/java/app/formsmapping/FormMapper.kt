package app.formsmapping

/** The forms mapper (its kind picks which mapping an instance does). */
typealias FormMapper = forms.FormMapper
