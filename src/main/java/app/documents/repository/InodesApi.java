package app.documents.repository;

import com.branelor.materials.documents.provider.repository.remote.api.models.DocumentDTO;
import com.branelor.materials.documents.provider.repository.remote.api.models.ParentDirectoryDTO;
import com.branelor.materials.documents.provider.repository.remote.api.models.SearchDirectoryDTO;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Inode ids are strings, unlike the numeric ids in DocumentsApi. Paths are relative to the
 * client's base URL.
 */
public interface InodesApi {
    @GET("directories/{directory_id}.json")
    Object getDirectory(
            @Path("directory_id") String inodeId,
            Continuation<? super Response<ParentDirectoryDTO>> continuation
    );

    @GET("inodes/{file_id}/info.json")
    Object getFileInfo(
            @Path("file_id") String inodeId,
            Continuation<? super Response<DocumentDTO>> continuation
    );

    /**
     * The query parameter is named "query" here but "q" in DocumentsApi. Retrofit percent-encodes
     * path values, so a slash in an id is sent as %2F.
     */
    @GET("inodes/{directory_id}/search.json")
    Object searchDirectory(
            @Path("directory_id") String directoryId,
            @Query("query") String query,
            Continuation<? super Response<SearchDirectoryDTO>> continuation
    );

}
