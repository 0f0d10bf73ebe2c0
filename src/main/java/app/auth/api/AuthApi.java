package app.auth.api;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.POST;
import retrofit2.http.Path;

import com.branelor.auth.provider.data.remote.retrofit.models.AuthInfoDTO;
import com.branelor.auth.provider.data.remote.retrofit.models.AuthInfoRequestDTO;
import com.branelor.auth.provider.data.remote.retrofit.models.CountryDTO;
import com.branelor.auth.provider.data.remote.retrofit.models.MobileSettingsDTO;
import com.branelor.auth.provider.data.remote.retrofit.models.PhoneSessionRequestDTO;
import com.branelor.auth.provider.data.remote.retrofit.models.NotificationPreferenceBodyDTO;
import com.branelor.auth.provider.data.remote.retrofit.models.RecordDeviceRequestBodyDTO;
import com.branelor.auth.provider.data.remote.retrofit.models.ResendCodeRequestDTO;
import com.branelor.auth.provider.data.remote.retrofit.models.SubscriptionsResponse;
import com.branelor.auth.provider.data.remote.retrofit.models.TermsOfUseDTO;
import com.branelor.auth.provider.data.remote.retrofit.models.TimeZoneDTO;
import com.branelor.auth.provider.data.remote.retrofit.models.UpdateUserRequestBody;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Retrofit suspend endpoints; each returns the raw Response, so callers must check the HTTP status
 * themselves instead of catching an exception for non-2xx replies.
 */
public interface AuthApi {
    @PUT("api/v1/users/notification_preferences")
    @Headers({"Accept: application/json"})
    Object updateNotificationPreferences(@Body NotificationPreferenceBodyDTO body, Continuation<? super Response<Unit>> continuation);

    /**
     * Sends the JSON:API media type, unlike the plain JSON Accept header on the notification
     * preferences call; the body must match that format.
     */
    @PUT("api/v1/users/{user_id}")
    @Headers({"Content-Type: application/vnd.api+json"})
    Object updateUser(@Path("user_id") String userId, @Body UpdateUserRequestBody body, Continuation<? super Response<Unit>> continuation);

    @POST("auth/passwordless_session/resend_code")
    Object resendCode(@Body ResendCodeRequestDTO body, Continuation<? super Response<Unit>> continuation);

    @DELETE("api/v1/users/{user_id}/device_tokens/{token}")
    Object deleteDeviceToken(@Path("user_id") String userId, @Path("token") String token, Continuation<? super Response<Unit>> continuation);

    /**
     * Multipart upload: the single part carries the form fields, so this call takes no JSON body.
     */
    @Multipart
    @POST("users/password")
    Object updatePassword(@Part MultipartBody.Part part, Continuation<? super Response<Unit>> continuation);

    /**
     * Shares the oauth/token path with getTokenWithPassword; only the body type, refresh versus
     * password grant, tells the two requests apart.
     */
    @POST("oauth/token")
    Object refreshToken(@Body AuthInfoRequestDTO.Token.Refresh body, Continuation<? super Response<AuthInfoDTO>> continuation);

    /**
     * The boxed Integer lets a null id reach the path; a null path value is rejected by Retrofit
     * before the request is sent.
     */
    @GET("api/v1/clients/{clientId}/subscriptions")
    Object getSubscriptions(@Path("clientId") Integer clientId, Continuation<? super Response<SubscriptionsResponse>> continuation);

    /**
     * Relative path with no api prefix, resolved against the configured base URL.
     */
    @GET("time_zones.json")
    Object getTimeZones(Continuation<? super Response<List<TimeZoneDTO>>> continuation);

    @GET("api/v1/terms_of_use")
    Object getTermsOfUse(Continuation<? super Response<TermsOfUseDTO>> continuation);

    @POST("api/v1/users/{user_id}/accept_terms_of_use")
    Object acceptTermsOfUse(@Path("user_id") String userId, Continuation<? super Response<Unit>> continuation);

    @POST("auth/passwordless_session")
    Object createPasswordlessSession(@Body AuthInfoRequestDTO.AuthorizationCode.Request body, Continuation<? super Response<AuthInfoDTO>> continuation);

    /**
     * Takes a primitive int where getSubscriptions takes Integer, so this client id can never be
     * null.
     */
    @GET("api/v1/clients/{clientId}/mobile_settings")
    Object getMobileSettings(@Path("clientId") int clientId, Continuation<? super Response<MobileSettingsDTO>> continuation);

    @POST("oauth/token")
    Object getTokenWithPassword(@Body AuthInfoRequestDTO.Token.Password body, Continuation<? super Response<AuthInfoDTO>> continuation);

    @POST("api/v1/users/{user_id}/record_device")
    Object recordDevice(@Path("user_id") String userId, @Body RecordDeviceRequestBodyDTO body, Continuation<? super Response<Unit>> continuation);

    // The phone sign-in (LoginViewModel.phoneSignIn): a code sent by SMS to the number, then
    // exchanged for tokens like the passwordless session's; the countries its selector lists.
    @POST("auth/phone_session/resend_code")
    Object sendPhoneCode(@Body PhoneSessionRequestDTO body, Continuation<? super Response<Unit>> continuation);

    @POST("auth/phone_session")
    Object createPhoneSession(@Body PhoneSessionRequestDTO body, Continuation<? super Response<AuthInfoDTO>> continuation);

    @GET("countries.json")
    Object getCountries(Continuation<? super Response<List<CountryDTO>>> continuation);
}
