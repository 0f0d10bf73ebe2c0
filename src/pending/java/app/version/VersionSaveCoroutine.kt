package app.version

import z4.VersionKey

/**
 * Stores the running version and build under separate keys, version first.
 */
suspend fun MessageOption.saveVersion(currentVersion: String, currentBuild: String) {
    save(VersionKey.APP_VERSION, currentVersion)
    save(VersionKey.APP_BUILD, currentBuild)
}
