package app.analytics.sdk

/**
 * Each message is built lazily when invoked. Because the when covers every object, adding a
 * subclass forces a new branch.
 */
internal sealed class SdkInitMessages : () -> String {

    override fun invoke(): String {
        return when (this) {
            ALREADY_INITIALIZED -> "The Datadog library has already been initialized."
            INSTANCE_ID_FAILED -> "Cannot create SDK instance ID, stopping SDK initialization."
        }
    }

    /** SDK is already initialized. */
    object ALREADY_INITIALIZED : SdkInitMessages()

    /** Failed to create instance ID. */
    object INSTANCE_ID_FAILED : SdkInitMessages()

}
