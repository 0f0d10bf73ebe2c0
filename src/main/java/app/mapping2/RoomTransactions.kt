package app.mapping2

/** A rooms push payload, under the name the class selection reads it by. */
typealias RoomTransactions = app.rooms.RoomTransactions
