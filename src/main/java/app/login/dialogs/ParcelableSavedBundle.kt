package app.login.dialogs

/**
 * The success handlers of the login requests; branch tells which request: 1 the password
 * sign-in, 2 the code sent again, 3 the code sent to a looked-up e-mail.
 */
class ParcelableSavedBundle(private val viewModel: FormsContainer, private val branch: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (branch) {
            1 -> viewModel.onSignedIn()
            else -> viewModel.updateState()
        }
    }
}
