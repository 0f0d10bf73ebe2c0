package app.device

/** Facts about the app and device that go with analytics events. */
interface DeviceInfoProvider {
    fun getAppName(): String

    fun getAppVersion(): String

    fun getBuildNumber(): String

    fun getOsVersion(): String

    fun getDeviceModel(): String

    fun getManufacturer(): String

    fun getCarrier(): String

    fun getLocale(): String
}
