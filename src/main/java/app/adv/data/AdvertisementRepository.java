package app.adv.data;

import android.os.Handler;
import android.os.Looper;

import app.adv.data.model.AdvertisementResponse;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class AdvertisementRepository {

    public static AdvertisementRepository instance;

    public ApiService apiService;

    public interface ApiService {
        @GET("{resource}")
        Call<AdvertisementResponse> getAdvertisments(@Path("resource") String resource,
                                                     @Query("channel_id") long channelId);
    }

    public AdvertisementRepository() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        apiService = new Retrofit.Builder()
                // The ad API runs on this machine unless the setting adv.api.url points elsewhere.
                .baseUrl(System.getProperty("adv.api.url", "http://localhost:8089/"))
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
