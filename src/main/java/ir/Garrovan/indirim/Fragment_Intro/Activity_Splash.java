/*
 * Runs the launch screen: it fades in the splash image, waits on a one-second timer, then asks the
 * server whether this build may continue. A status of "6" opens MainActivity. Any other status
 * shows a full-screen dialog whose button opens the returned download link, and cancelling that
 * dialog closes the screen. A network failure, an HTTP error or a broadcast reporting no network
 * swaps the loading panel for a retry panel. Tapping that panel recreates the activity, which runs
 * the whole sequence again.
 */
package ir.Garrovan.indirim.Fragment_Intro;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.Garrovan.indirim.MainActivity;
import ir.Garrovan.indirim.R;
import ir.Garrovan.indirim.WebService.ApiClient;
import ir.Garrovan.indirim.WebService.ApiInterface;
import ir.Garrovan.indirim.WebService.Model.Responce_update;
import ir.Garrovan.indirim.WebService.Model.update_app_item;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Splash extends AppCompatActivity {


    ImageView image_splash;
    private LinearLayout layout_internet;
    private LinearLayout layout_splash_loding;
    private CheckNetwork checkNetwork;
    TextView internet_connect;
    private Dialog dialog_up;
    /**
     * Read and written only inside the runnable posted to the UI thread, never from the timer's
     * own thread.
     */
    int counter = 0;
    Timer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_splash);

        image_splash = findViewById(R.id.image_splash);
        layout_internet = findViewById(R.id.layout_internet);
        internet_connect = findViewById(R.id.internet_connect);
        layout_splash_loding = findViewById(R.id.layout_splash_loding);

        Animation fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        // Fades from transparent to opaque over four seconds, slowing toward the end, while the
        // update check starts after about three. The image can still be fading when the dialog or
        // the next screen appears.
        fadeInAnimation.setDuration(4000);

        // Passing false means the set imposes no shared interpolator, so the fade keeps its own
        // decelerating one.
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeInAnimation);
        image_splash.setAnimation(animation);


        // Ticks once a second; checks for an update after three seconds
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ticks run at 0, 1000, 2000 and 3000 ms with counter 0, 1, 2 and 3, so
                        // the fourth tick cancels the timer and calls update. Counter equals 3 on
                        // only one tick, so even a tick already queued cannot call update twice.
                        if(counter == 3){
                            timer.cancel();
                            update();
                        }
                        counter++;
                    }
                });
            }
        },0,1000);

        internet_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // recreate rebuilds the activity, so onDestroy cancels the old timer and onCreate
                // starts a new timer and a new check.
                recreate();
                
            }
        });

    }

    /**
     * Retrofit on Android delivers both callbacks on the main thread, so they touch views and
     * start activities directly.
     */
    private void update() {
        ApiInterface apiInterface=ApiClient.getClient().create(ApiInterface.class);
        Call<Responce_update> call=apiInterface.url_update_app("s");
        call.enqueue(new Callback<Responce_update>() {
            @Override
            public void onResponse(Call<Responce_update> call, Response<Responce_update> response) {
                if (response.isSuccessful()){
                    String status = "";
                    String link = "";

                    // Each item overwrites the values from the one before, so only the last item's
                    // status and link count. An empty list leaves status as "" and falls through
                    // to the dialog branch with an empty link.
                    for (update_app_item update_app_item : response.body().getUpdateAppList()){
                        status = update_app_item.getStatus();
                        link = update_app_item.getLink_download();
                    }

                    // "6" is the only status that lets the user through; any other string shows
                    // the update dialog.
                    if (status.equals("6")){

                        startActivity(new Intent(Activity_Splash.this,MainActivity.class));
                        // Finishing removes the splash from the back stack, so Back from
                        // MainActivity does not return here.
                        finish();

                    }else {
                        dialog_up = new Dialog(Activity_Splash.this, android.R.style.Theme_Holo_Wallpaper_NoTitleBar);
                        dialog_up.setContentView(R.layout.update);
                        // Cancelling the dialog, for example with Back, finishes the splash, so
                        // there is no way from the dialog to MainActivity.
                        dialog_up.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                finish();
                            }

                        });

                        // Copied into an effectively final local so the listener can capture it,
                        // because link is reassigned in the loop.
                        String finalLink = link;
                        Button btn_up = dialog_up.findViewById(R.id.btn_up);
                        btn_up.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                // BROWSABLE limits matches to activities that accept links opened
                                // from a browser context.
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setData(Uri.parse(finalLink));
                                try {
                                    startActivity(intent);
                                    // The splash closes only after some activity has accepted the
                                    // intent; when none does, the dialog stays up for another try.
                                    finish();
                                } catch (ActivityNotFoundException e) {
                                    // No link came with the answer, or nothing here opens it.
                                    Toast.makeText(Activity_Splash.this, getString(R.string.toast_msg_failure), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        dialog_up.show();

                    }

                } else {
                    // Routes an HTTP error through onFailure, so both kinds of failure end in the
                    // same toast and retry panel.
                    onFailure(call, new Throwable(response.message()));
                }
            }

            @Override
            public void onFailure(Call<Responce_update> call, Throwable t) {
                // The retry panel recreates the splash, which asks again.
                Toast.makeText(Activity_Splash.this, getString(R.string.toast_msg_failure), Toast.LENGTH_SHORT).show();
                layout_splash_loding.setVisibility(View.GONE);
                layout_internet.setVisibility(View.VISIBLE);
            }
        });    }

    @Override
    public void onStart() {
        super.onStart();
        checkNetwork = new CheckNetwork();
        // Registered here and unregistered in onStop, so the receiver exists only while the
        // activity is started; each start creates a fresh receiver.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(checkNetwork,intentFilter);
    }


    @Override
    public void onStop() {
        unregisterReceiver(checkNetwork);
        super.onStop();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so that view inflation in this activity passes through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Reacts only to a lost network. It shows the retry panel but never hides it when the network
     * returns; the user taps retry instead.
     */
    private class CheckNetwork extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);

            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // A null active network counts as disconnected, while a network that is still
            // connecting counts as connected and leaves the panels alone.
            boolean isConnected = netInfo != null && netInfo.isConnectedOrConnecting();
            if (!isConnected) {
                layout_splash_loding.setVisibility(View.GONE);
                layout_internet.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any remaining ticks once the activity is gone, including during recreate. Calling
        // cancel again after the tick has already cancelled the timer is harmless.
        timer.cancel();
    }
}
