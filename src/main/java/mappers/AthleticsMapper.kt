package mappers

import app.flow.AppDatabase
import com.branelor.api.models.MetaResponse

/** Maps the athletics responses; [metaMapper] reads the page count from a response's meta. */
class AthleticsMapper(@JvmField val metaMapper: MetaMapper = MetaMapper()) {

    class MetaMapper {
        // The last page number the meta's links name, 1 without one
        fun map(meta: MetaResponse?): Int = AppDatabase.getLastPageNumber(meta)
    }
}
