package app.dining.api;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.branelor.media.dining.provider.repository.remote.api.models.MenusResponse;

public interface MenusApi {
    /**
     * Query parameters are boxed; a null value leaves that parameter out of the URL, so paging is
     * optional.
     */
    @GET("v2/s/{dining_section_id}/menus.json")
    Object getMenus(@Path("dining_section_id") long diningSectionId, @Query("query_id") Long queryId, @Query("page_no") Integer pageNo, @Query("page_size") Integer pageSize, Continuation<? super Response<MenusResponse>> continuation);
}
