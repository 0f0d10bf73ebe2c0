package sdk

import android.os.Build
import com.datadog.android.internal.system.BuildSdkVersionProvider

/** The device's SDK level for Datadog; [type] is the branch of the shrunk class it came from. */
class VersionProvider(val type: Int) : BuildSdkVersionProvider {
    override val version: Int get() = Build.VERSION.SDK_INT
    override val isAtLeastN: Boolean get() = version >= Build.VERSION_CODES.N
    override val isAtLeastO: Boolean get() = version >= Build.VERSION_CODES.O
    override val isAtLeastP: Boolean get() = version >= Build.VERSION_CODES.P
    override val isAtLeastQ: Boolean get() = version >= Build.VERSION_CODES.Q
    override val isAtLeastR: Boolean get() = version >= Build.VERSION_CODES.R
    override val isAtLeastS: Boolean get() = version >= Build.VERSION_CODES.S
    override val isAtLeastTiramisu: Boolean get() = version >= Build.VERSION_CODES.TIRAMISU
}
