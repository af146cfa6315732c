/*
 * Shows a fixed Persian text on payment methods, order delivery and pickup time in one TextView
 * when the screen is created; the screen keeps no other state and takes no input.
 */
package ir.Garrovan.indirim.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.Garrovan.indirim.R;

public class Activity_Ghavanin_Pardakht extends AppCompatActivity {

    /**
     * Holds the TextView looked up by id in onCreate; it is written only there.
     */
    TextView txtGhavaninPardakht;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be inflated before findViewById below, or the lookup has no views to
        // search.
        setContentView(R.layout.activity_ghavanin_pardakht);

        // The resource id is spelled txtGhavaninPardakh, unlike the field name, and has to match
        // the id in the activity_ghavanin_pardakht layout.
        txtGhavaninPardakht = findViewById(R.id.txtGhavaninPardakh);

        // The whole text is one concatenated literal with \n breaks between headings and
        // paragraphs, so changing the wording means editing this string rather than a string
        // resource.
        txtGhavaninPardakht.setText("روش های پرداخت وجه \n"+
                "  کاربران عزیز توجه داشته باشند جهت پرداخت وجه کالا یا خدماتی که از اپلیکیشن تخفیفی نوین شاپ خریداری کرده اند ، پس از انتخاب کادر سبز رنگ افزودن به سبد خرید وارد صفحه محصولات جزیی تر از همان فروشگاه  شده و کالا یا خدمات مورد نیاز را با تخفیف در نظر گرفته شده انتخاب کرده و سپس در ادامه تعداد مورد نیاز از آن محصول یا خدمات را انتخاب و با زدن دکمه تایید و ادامه وارد درگاه خرید بانکی خواهید شد . مبلغ وجهی که باید پرداخت شود پس از کسر تخفیف به طور کامل و دقیق توسط اپلیکیشن محاسبه گشته و کاربر با وارد کردن شماره حساب و تکمیل عملیات خرید اینترنتی از درگاه وجه کالا یا خدمات خود را خواهد پرداخت .پس از اتمام عملیات خرید یک کد تخفیف در قالب پیامک برای کاربر ارسال خواهد شد که با همین کد تخفیف به فروشگاه مورد نظر مراجعه و کالا یا خدمات خریداری شده را دریافت خواهد کرد. \n" +
                "مدت زمان و نحوه تحویل سفارش به مشتری \n" +
                "نحوه تحویل سفارش کالا و خدمات به مشتری به صورت تحویل در محل فروشگاه یا محل کسب و کار صاحبان کالا و خدمات می باشد . کاربر پس از خرید کالا یا خدمات با کد تخفیفی که در موبایل ایشان پیامک شده  به محل صادر کننده کالا یا خدمات (فروشگاه_ مغازه _ نمایندگی _ باشگاه _ تعمیرگاه _آرایشگاه _رستوران و......) رفته و کالا یا خدمات خود را دریافت خواهند داشت .\n" +
                "مدت زمان برای دریافت سفارش مشتری ، در زمان خرید کاربر از اپلیکیشن مشخص برای هر کالا   و کاربر میتواند کالا یا خدمات خود را در مدت زمانی که در بخش  توضیحات کالا و خدمات آمده است از همان لحظه خرید به بعد پس از حضور در محل کسب و کار دریافت نماید . در واقع کاربر جهت تحویل محصول یا خدمات خود از همان لحظه ای که خرید می زند میتواند به محل صدور محصول برود و محصول یا خدمات خود  را دریافت کند.ضمنا  یک فرصت تا  30 روز هم برای مشتریانی که بنا به هر دلیلی با تاخیر به محل صدور میروند در نظر گرفته شده که در توضیحات هر کالاقید شده است.   \n");

    }
}
