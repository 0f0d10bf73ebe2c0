package app.version

import com.amplitude.core.Storage

/**
 * Stores the running version and build under separate keys, version first.
 */
suspend fun Storage.saveVersion(currentVersion: String, currentBuild: String) {
    write(Storage.Constants.APP_VERSION, currentVersion)
    write(Storage.Constants.APP_BUILD, currentBuild)
}
