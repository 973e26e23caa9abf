/*
 * Seeds the server with one runner through its plain HTTP API, using blocking OkHttp calls. It
 * registers the e-mail, sets the profile's sex to M with the returned userId and token, and
 * uploads one two-point run record 1800 seconds long that heads due north.
 */
package cn.peltetro.rq.page.discover.rank;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

/** Test fixture: a registered male runner (name = the e-mail's local part) with one run of about km kilometres. */
final class StandInRunners {
    private StandInRunners() {}

    static void withRun(StubServer server, String email, double km) throws Exception {
        OkHttpClient http = new OkHttpClient();
        String base = "http://127.0.0.1:" + server.port();
        Response reg = http.newCall(new Request.Builder().url(base + "/v1/auth/register")
                .post(new FormBody.Builder().add("email", email).add("password", "runner-pass").build()).build()).execute();
        JsonObject data = JsonParser.parseString(reg.body().string()).getAsJsonObject().getAsJsonObject("data");
        // The userId and token from the registration's data object authenticate both later calls.
        String uid = data.get("userId").getAsString(), token = data.get("token").getAsString();
        http.newCall(new Request.Builder().url(base + "/v1/profile")
                .post(new FormBody.Builder().add("userId", uid).add("token", token).add("sex", "M").build()).build()).execute().close();
        // A degree of latitude is taken as 111.2 km, so 8 km gives 8 / 111.2, about 0.0719 degrees
        // north; with the longitude unchanged, the run is about km long.
        double dLat = km / 111.2;
        String run = "{\"name\":\"run\",\"points\":[{\"sec\":0,\"lat\":25.0,\"lng\":121.5},"
                + "{\"sec\":1800,\"lat\":" + (25.0 + dLat) + ",\"lng\":121.5}]}";
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userId", uid).addFormDataPart("token", token)
                .addFormDataPart("file", "run.rq", RequestBody.create(run, MediaType.get("application/json"))).build();
        Response up = http.newCall(new Request.Builder().url(base + "/v2/upload-record").post(body).build()).execute();
        // The response body becomes the failure message if the upload is refused.
        assertTrue(up.body().string(), up.isSuccessful());
    }
}
