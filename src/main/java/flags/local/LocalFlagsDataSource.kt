package flags.local

/** Flag values kept on the device by flag name; syncFlags copies the server's values in. */
interface LocalFlagsDataSource {
    val flags: MutableMap<String, Any>
}
