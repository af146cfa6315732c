/*
 * Builds one Picasso on first use and returns that same instance on every later call. Its
 * downloader is an OkHttp3 client with its own TLS setup, so only the context passed on that first
 * call is used for building.
 */
package ir.Garrovan.indirim.WebService;

import android.content.Context;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * One Picasso for the pictures, over an okhttp3 client that trusts all certificates.
 */
public class PicassoTrustAll {

    private static Picasso mInstance = null;

    public static Picasso getInstance(Context context) {
        if (mInstance == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Both check methods return without throwing, so no certificate chain is rejected, and
            // the accepted-issuer list is empty.
            X509TrustManager trustManager = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
                // The verifier returns true for every host name.
                builder.hostnameVerifier((hostname, session) -> true);
            } catch (Exception e) {
                // If the TLS setup throws, only the stack trace is printed. The builder keeps
                // OkHttp's default TLS settings, and Picasso is still built below.
                e.printStackTrace();
            }
            mInstance = new Picasso.Builder(context).downloader(new OkHttp3Downloader(builder.build())).build();
        }
        return mInstance;
    }
}
