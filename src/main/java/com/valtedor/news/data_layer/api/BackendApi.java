/*
 * Declares the backend's HTTP endpoints as Retrofit methods, each returning an RxJava Single that
 * emits the parsed body once or fails. Sign-up posts a ClientInfo body under the country path
 * segment, and every other call carries the caller's token in the Authorization header. The three
 * headline lists differ only in their last path segment (local, inter or mixed) and all take
 * source ids, a content type and a content age.
 */
package com.valtedor.news.data_layer.api;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The news backend's endpoints. */
public interface BackendApi {

    /**
     * The only call without an Authorization header; the answer carries the new user's id and auth
     * code.
     */
    @POST("users/{country}")
    Single<UserInitiateResult> userInitiate(@Path("country") String country, @Body ClientInfo clientInfo);

    /**
     * Deletes the user the token belongs to; the answer only says whether it was deleted.
     */
    @DELETE("users")
    Single<UserDeleteResult> userDelete(@Header("Authorization") String token);

    @GET("sources/{country}")
    Single<NewsResult> fetchSources(@Path("country") String country, @Header("Authorization") String token);

    @GET("sources/{country}/non-adsense")
    Single<NonAdSenseResult> fetchNonAdSenseSources(@Path("country") String country, @Header("Authorization") String token);

    /**
     * Retrofit repeats a List query value, so sourceIds [a, b] is sent as sourceIds=a&sourceIds=b.
     */
    @GET("headlines/{country}/local")
    Single<FetchResult> fetchLocalHeadlinesForCountryIdAndLocalSourceIdsAndContentType(@Path("country") String country, @Query("sourceIds") List<String> sourceIds,
            @Query("contentType") String contentType, @Query("contentAge") long contentAge, @Header("Authorization") String token);

    @GET("headlines/{country}/inter")
    Single<FetchResult> fetchInterHeadlinesForCountryIdAndInterSourceIdsAndContentType(@Path("country") String country, @Query("sourceIds") List<String> sourceIds,
            @Query("contentType") String contentType, @Query("contentAge") long contentAge, @Header("Authorization") String token);

    @GET("headlines/{country}/mixed")
    Single<FetchResult> fetchMixedHeadlinesForCountryIdAndSourceIdsContentType(@Path("country") String country, @Query("sourceIds") List<String> sourceIds,
            @Query("contentType") String contentType, @Query("contentAge") long contentAge, @Header("Authorization") String token);

    /**
     * The single-source variant: the source id is a path segment and no content type is sent.
     */
    @GET("headlines/{country}/source/{sourceId}")
    Single<FetchResult> fetchLocalHeadlinesForCountryIdAndLocalSourceId(@Path("country") String country, @Path("sourceId") String sourceId,
            @Query("contentAge") long contentAge, @Header("Authorization") String token);
}
