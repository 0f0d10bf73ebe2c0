package app.streams.repository

/** A class's stream, read through its remote data source. */
class StreamsRepository(val findChatThreadUseCase: StreamsRemoteDataSource)
