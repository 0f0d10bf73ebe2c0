package app.documents.repository;

import com.branelor.materials.documents.provider.repository.remote.api.models.FileSearchResponse;
import com.branelor.materials.documents.provider.repository.remote.api.models.RootFolderResponse;
import com.branelor.materials.documents.provider.repository.remote.api.models.SingleFolderResponse;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit suspend endpoints. Wrapping results in Response means HTTP error codes come back as
 * values instead of exceptions.
 */
public interface DocumentsApi {
    @GET("v2/s/{section_id}/documents/search")
    Object searchFiles(
            @Path("section_id") long sectionId,
            @Query("q") String query,
            Continuation<? super Response<FileSearchResponse>> continuation
    );

    @GET("v1/o/{school_id}/s/{section_id}/documents/{folder_id}.json")
    Object getFolder(
            @Path("school_id") long schoolId,
            @Path("section_id") long sectionId,
            @Path("folder_id") Long directoryId,
            Continuation<? super Response<SingleFolderResponse>> continuation
    );

    @GET("v1/o/{school_id}/s/{section_id}/documents.json")
    Object getRootFolder(
            @Path("school_id") long schoolId,
            @Path("section_id") long sectionId,
            Continuation<? super Response<RootFolderResponse>> continuation
    );

}
