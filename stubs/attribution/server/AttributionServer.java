// Stand-in for the attribution server (outside code), written from its callers: answers deeplinks by token from its input.
package attribution.server;

import ir.dorravo.attribution.AttributionApi;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** deeplinks maps each known token to its deeplink; an unknown token is answered with HTTP 404. */
public final class AttributionServer implements AttributionApi {
    public final Map<String, String> deeplinks = new HashMap<>();

    @Override
    public Call<String> a(String token) {
        return new TokenCall(token);
    }

    private final class TokenCall implements Call<String> {
        private final String token;
        private boolean executed;
        private boolean canceled;

        TokenCall(String token) {
            this.token = token;
        }

        @Override
        public Response<String> execute() {
            executed = true;
            String deeplink = deeplinks.get(token);
            return deeplink != null ? Response.success(deeplink)
                    : Response.error(404, ResponseBody.create(MediaType.get("text/plain"), "unknown token"));
        }

        @Override
        public void enqueue(Callback<String> callback) {
            callback.onResponse(this, execute());
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<String> clone() {
            return new TokenCall(token);
        }

        @Override
        public Request request() {
            return new Request.Builder().url("https://attribution.example/deeplink?token=" + token).build();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
