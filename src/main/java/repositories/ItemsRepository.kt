package repositories

import app.result.Outcome
import models.ItemRecord

/** Reads the stored records from [load]. */
class ItemsRepository(private val load: suspend () -> Outcome<List<ItemRecord>>) {
    suspend fun fetch(): Outcome<List<ItemRecord>> = load()
}
