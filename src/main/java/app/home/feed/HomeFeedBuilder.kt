package app.home.feed

import android.support.v4.media.session.b_2
import app.result.ApiFailure
import app.result.ApiSuccess
import app.result.Outcome as Result
import feed.HomeFeedData
import home.GmsCheckHandler
import schools.GetCurrentSchoolUseCase as CurrentSchoolUseCase

class HomeFeedBuilder(
    val getCurrentSchoolUseCase: CurrentSchoolUseCase,
    val homeRepository: GmsCheckHandler
) {
    suspend fun loadHomeFeed(): Result<HomeFeedData> {
        val school = getCurrentSchoolUseCase.invoke()
        // Any failure is passed on unchanged, with no partial feed.
        return when (val apiResult = homeRepository.dataSource.getHomeFeed(school.id)) {
            is ApiFailure -> b_2.I(apiResult)
            is ApiSuccess -> {
                // Only events are rewritten; the combined feed, dining menus and meta pass through
                // as received.
                val data = apiResult.data
                // Event times keep their local clock time but take the school's time zone.
                val zone = getCurrentSchoolUseCase.invoke().timeZone
                b_2.I(
                    ApiSuccess(
                        HomeFeedData(
                            valsaLin = data.valsaLin,
                            events = data.events.map { it.copy(
                                    start = it.start?.withZoneSameLocal(zone),
                                    end = it.end?.withZoneSameLocal(zone)
                                ) },
                            diningMenus = data.diningMenus,
                            meta = data.meta,
                        )
                    )
                )
            }
        }
    }
}
