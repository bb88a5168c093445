/*
 * Retrofit interface: a sends a POST to the messages path, relative to the client's base URL, with
 * the body passed through as given.
 */
package network;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Carries parcels to the SDK's server: a(parcel) posts one parcel's JSON. */
public interface NetworkCourier {
    @POST("messages")
    Call<ResponseBody> a(@Body RequestBody parcel);
}
