/*
 * Shows the rules-of-use text and closes on the back control. onCreate inflates the layout, writes
 * the text into txt_ghavanin and makes back call finish(); ViewPump wraps the context first.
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
 * Screen of text with the rules of use.
 */
public class Activity_Ghavanin extends AppCompatActivity {

    TextView txt_ghavanin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ghavanin);

        txt_ghavanin = findViewById(R.id.txt_ghavanin);
        // Each rule is one line ending in a newline, with the heading as the first line; the text
        // lives in code, so edits are made here.
        txt_ghavanin.setText("قوانین و مقررات\n" +
                "استفاده از این اپلیکیشن به معنای پذیرفتن این قوانین است.\n" +
                "اطلاعاتی که هنگام ثبت نام وارد می کنید باید درست و متعلق به خود شما باشد.\n" +
                "هر کد تخفیف فقط در مدت و شرایطی که در توضیحات همان پیشنهاد آمده است قابل استفاده است.\n" +
                "مسئولیت کیفیت کالا و خدمات با فروشنده است و ما در پیگیری شکایت ها همراه شما هستیم.\n" +
                "نظرات کاربران پس از بررسی نمایش داده می شود و نظرات توهین آمیز منتشر نخواهد شد.\n");

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Must wrap before onCreate so ViewPump can intercept this screen's inflation.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
