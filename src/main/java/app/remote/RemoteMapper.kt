package app.remote

import app.flow.AppDatabase

/** Maps one api's responses ([kind]); [database] is the merged helper the mapping uses. */
class RemoteMapper(val database: AppDatabase, val kind: Int)
