/*
 * Shows the support contact text and closes on the back control. The layout is inflated, the text
 * filled and back wired to finish() in onCreate, after ViewPump has wrapped the context.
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
 * Screen of text with the support contact.
 */
public class Activity_Call_Us extends AppCompatActivity {

    TextView txt_call_us;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_us);

        txt_call_us = findViewById(R.id.txt_call_us);
        // The contact lines are written into the code, not into a resource, so a new number or
        // hours mean editing this string.
        txt_call_us.setText("پشتیبانی\n" +
                "برای پرسش درباره خرید، کد تخفیف یا سفارش های خود می توانید با پشتیبانی تماس بگیرید.\n" +
                "تلفن همراه: 09000000000\n" +
                "تلفن ثابت: 02300000000\n" +
                "ایمیل: support@mail.example\n" +
                "ساعت پاسخگویی: شنبه تا پنجشنبه، ساعت 9 تا 17\n");

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrap must happen here, before setContentView, for ViewPump to see this screen's
        // inflation.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
