package app.util

import android.net.Uri
import com.branelor.api.models.MetaResponse

object MetaUtils {
    // The page count is the page_no of the meta's last link; without one there is only this page
    fun totalPages(meta: MetaResponse?): Int {
        val last = meta?.links?.last ?: return 1
        return Uri.parse(last).getQueryParameter("page_no")?.toIntOrNull() ?: 1
    }
}
