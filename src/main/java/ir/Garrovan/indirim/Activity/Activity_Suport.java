/*
 * Contact screen whose three buttons open the dialer for two fixed numbers and an email chooser
 * for a fixed address.
 */
package ir.Garrovan.indirim.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.Garrovan.indirim.R;

public class Activity_Suport extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suport);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void btn_call(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String mobile = "09000000000";
        // ACTION_VIEW with a tel: URI opens the dialer with the number filled in rather than
        // placing the call.
        intent.setData(Uri.parse("tel:// " + mobile));
        startActivity(intent);
    }

    public void btn_gmail(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String email = "support@mail.example";
        intent.setData(Uri.parse("mailto:" + email));
        // Wrapped in a chooser so the user picks the mail app each time.
        startActivity(Intent.createChooser(intent, "E-mail"));

    }

    /**
     * Opens the dialer for a second fixed number, the same way btn_call does.
     */
    public void btn_telegram(View view) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        String mobile = "02300000000";
        intent.setData(Uri.parse("tel:// " + mobile));
        startActivity(intent);
    }
}
