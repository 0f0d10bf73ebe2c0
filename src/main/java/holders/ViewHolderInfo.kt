package holders

import androidx.core.util.Pools
import holderinfo.HolderLayoutInfo

/**
 * What the layout recorded for one view holder: [flags] tells which of the infos are set (1
 * disappeared, 4 pre-layout, 8 post-layout). Records are pooled and wiped before they go back.
 */
class ViewHolderInfo {
    @JvmField
    var flags: Int = 0

    @JvmField
    var preInfo: HolderLayoutInfo? = null

    @JvmField
    var postInfo: HolderLayoutInfo? = null

    companion object {
        @JvmField
        val pool = Pools.SimplePool<ViewHolderInfo>(20)

        @JvmStatic
        fun obtain(): ViewHolderInfo = pool.acquire() ?: ViewHolderInfo()
    }
}
