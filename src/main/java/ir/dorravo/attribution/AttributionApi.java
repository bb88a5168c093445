/*
 * Retrofit interface for the attribution server; its String answer relies on the scalars converter
 * that the start-up provider installs.
 */
package ir.dorravo.attribution;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The attribution server: deeplink(token) answers the deeplink a referrer token stands for. */
public interface AttributionApi {
    @GET("deeplink")
    Call<String> deeplink(@Query("token") String token);
}
