package app.login.dialogs

// What declining a confirm dialog does when the caller gives nothing: the dialog just closes
class DefaultDeclineAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
