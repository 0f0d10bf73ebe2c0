package assignments;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;

import com.branelor.assignments.provider.repository.models.AssignmentDTO;

public interface AssignmentApi {
    /**
     * The assignment id fills the path segment; the whole Response is returned so callers can
     * check the status code.
     */
    @GET("v1/assignments/{assignment_id}")
    Object getAssignment(@Path("assignment_id") String assignmentId, Continuation<? super Response<AssignmentDTO>> continuation);
}
