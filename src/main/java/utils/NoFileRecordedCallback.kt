package utils

/** Called when the recorder closes without a file: there is nothing to send, so nothing happens. */
class NoFileRecordedCallback(val kind: Int) : () -> Unit {
    override fun invoke() {}
}
