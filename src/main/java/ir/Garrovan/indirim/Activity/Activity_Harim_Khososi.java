/*
 * Shows the privacy text and closes on the back control. The layout is inflated, the text set and
 * back wired to finish() in onCreate, after attachBaseContext has wrapped the context for
 * ViewPump.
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
 * Screen of text with the privacy terms.
 */
public class Activity_Harim_Khososi extends AppCompatActivity {

    TextView txt_harim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_harim_khososi);

        txt_harim = findViewById(R.id.txt_harim);
        // The text is kept in code, not in resources, so it has a single language and changes are
        // made in this string.
        txt_harim.setText("حریم خصوصی\n" +
                "ما به حریم خصوصی شما احترام می گذاریم.\n" +
                "نام و شماره تلفن شما فقط برای ورود به حساب، ارسال کد تأیید و پیگیری سفارش ها به کار می رود.\n" +
                "اطلاعات شما بدون اجازه خودتان در اختیار دیگران قرار نمی گیرد، مگر به حکم قانون.\n" +
                "اطلاعات پرداخت در درگاه بانکی وارد می شود و در این اپلیکیشن ذخیره نمی شود.\n");

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so every view this screen inflates goes through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
