package home

import com.branelor.media.home.provider.repository.remote.HomeRemoteDataSource

/** The home feed's repository: its remote side reads the school's home feed. */
class GmsCheckHandler(val dataSource: HomeRemoteDataSource)
