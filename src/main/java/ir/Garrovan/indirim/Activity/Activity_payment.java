package ir.Garrovan.indirim.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.Garrovan.indirim.R;

public class Activity_payment extends AppCompatActivity {
    LinearLayout payment_done, payment_fauiler;
    TextView text_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        payment_done = findViewById(R.id.payment_done);
        payment_fauiler = findViewById(R.id.payment_fauiler);
        text_code = findViewById(R.id.text_code);
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            String path = data.toString().replace("inderimcalback://", "");
            if (path.equals("99")) {
                payment_fauiler.setVisibility(View.VISIBLE);
            } else {
                payment_done.setVisibility(View.VISIBLE);
                ImageView image = findViewById(R.id.barcode);
                text_code.setText("کد پیگیری: " + path);

            }
        }
    }

    /**
     * This has the public void (View) signature that android:onClick requires; btn_back_d is
     * identical and also just finishes the activity.
     */
    public void btn_back_f(View view) {
        finish();
    }

    public void btn_back_d(View view) {
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
