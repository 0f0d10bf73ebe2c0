package app.login.dialogs

// The login screen's view model, as the sign-in coroutines and handlers name it
typealias FormsContainer = loginui.LoginViewModel
