package app.mapper

import app.dining.model.DiningMeta
import app.dining.model.DiningQuery
import app.menu.Disclaimer
import com.branelor.media.dining.provider.repository.remote.api.models.DiningMetaResponse

// Maps response blocks shared by the section APIs to domain models; missing values become empty
object ResponseMapper {
    fun toDiningMeta(meta: DiningMetaResponse?): DiningMeta = DiningMeta(
        meta?.queries.orEmpty().map { DiningQuery(it.id ?: 0, it.name.orEmpty(), it.position ?: 0) }
            .sortedBy { it.position },
        Disclaimer(meta?.disclaimer?.fdaStatement.orEmpty(), meta?.disclaimer?.mobileLinkText.orEmpty())
    )
}
