package app.version

import com.amplitude.core.Storage

/**
 * Stores the running version and build under separate keys, version first.
 */
suspend fun MessageOption.saveVersion(currentVersion: String, currentBuild: String) {
    save(Storage.Constants.APP_VERSION, currentVersion)
    save(Storage.Constants.APP_BUILD, currentBuild)
}
