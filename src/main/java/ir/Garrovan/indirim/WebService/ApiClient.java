/*
 * Builds the one Retrofit instance behind ApiInterface and holds the server URLs and two
 * preference constants. URL_pay is fixed when the class loads and the Retrofit base at the first
 * getClient call, so later assignments to BASE_URL reach neither.
 */
package ir.Garrovan.indirim.WebService;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit of ApiInterface. The server's address comes from the setting indirim.server.
 */
public class ApiClient {

    public static String BASE_URL = System.getProperty("indirim.server", "http://127.0.0.1:8080/");
    public static String URL_pay = BASE_URL + "pay.php";
    /**
     * AppTest uses this as the SecurePreferences password and stores equals_sp as "user_login" for
     * a logged-in user.
     */
    public static final String password_sp = "indirim_login_app";
    public static final String equals_sp = "@#$%";
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            // Retrofit requires the base URL to end in a slash, as the default does.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                    .build();
        }
        return retrofit;
    }
}
