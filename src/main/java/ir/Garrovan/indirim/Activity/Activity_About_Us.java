/*
 * Shows a fixed about-us text and closes on the back control. onCreate inflates the layout, fills
 * txt_about_us and makes back call finish(); attachBaseContext has already wrapped the context for
 * ViewPump by then.
 */
package ir.Garrovan.indirim.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.Garrovan.indirim.R;

/**
 * Screen of text about the app.
 */
public class Activity_About_Us extends AppCompatActivity {

    TextView txt_about_us;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        txt_about_us = findViewById(R.id.txt_about_us);
        // The text is built in code rather than read from a string resource, so it exists in one
        // language only, and any change to it is an edit here.
        txt_about_us.setText("درباره ما\n" +
                "این اپلیکیشن برای آشنایی شما با تخفیف های فروشگاه ها و کسب و کارهای شهرتان ساخته شده است. در آن می توانید پیشنهادهای ویژه را ببینید، با هم مقایسه کنید و با چند لمس خریداری کنید.\n" +
                "هدف ما این است که خرید از کسب و کارهای محلی ساده تر و به صرفه تر شود و فروشندگان نیز مشتریان تازه پیدا کنند.\n" +
                "پیشنهادها، نظرات و انتقادهای شما به بهتر شدن این اپلیکیشن کمک می کند؛ از بخش پشتیبانی با ما در تماس باشید.\n");

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before onCreate inflates the layout, lets ViewPump
        // intercept every view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
