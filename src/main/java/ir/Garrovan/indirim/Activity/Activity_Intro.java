/*
 * Runs the intro screen. It opens the encrypted login preferences and sends an already logged-in
 * user on to city selection. It then shows a three-page ViewPager with a circle indicator and
 * accordion animation, and the previous and next handlers move it one page within its bounds. The
 * preferences object is stored in a static field that other screens read.
 */
package ir.Garrovan.indirim.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.securepreferences.SecurePreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.Garrovan.indirim.Fragment_Intro.Adapter_Intro;
import ir.Garrovan.indirim.Fragment_Intro.Fragment_Login;
import ir.Garrovan.indirim.Fragment_Intro.Fragment_Page1;
import ir.Garrovan.indirim.Fragment_Intro.Fragment_Page2;
import ir.Garrovan.indirim.R;
import ir.Garrovan.indirim.WebService.ApiClient;

import me.kungfucat.viewpagertransformers.AccordionTransformer;
import me.relex.circleindicator.CircleIndicator;

public class Activity_Intro extends AppCompatActivity {


    /**
     * Shared with other activities, such as Activity_Product, which reads the selected city from
     * it; it is set only in onCreate here.
     */
    public static SharedPreferences sp_login;
    public static SharedPreferences.Editor editor_login;

   ViewPager viewpager_intro;
   CircleIndicator indicator;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);


        viewpager_intro= findViewById(R.id.viewpager_intro);
        indicator= findViewById(R.id.indicator);


        // Opens the preferences file login_app with the password held in ApiClient; a missing
        // user_login key reads as an empty string.
        sp_login = new SecurePreferences(this, ApiClient.password_sp, "login_app");
        String sp_var=sp_login.getString("user_login",""); // Key , Default
        if (sp_var.equals(ApiClient.equals_sp)){   // اگر فعلا کابر لاگین بود بره در صفحه انتخاب شهر
            startActivity(new Intent(this,Activity_Select_City.class));
            finish();
        }
        SetupPager(viewpager_intro);

        // initialize the  indicator
        indicator.setViewPager(viewpager_intro);

        // انمیشن صفحه صفحه شدن
        viewpager_intro.setPageTransformer(true,new AccordionTransformer());




    }

    //ست کردن

    private void SetupPager(ViewPager viewpager2) {
        // The order of addFragment calls fixes the page indices: 0 and 1 are the first two pages
        // and 2 is the login page, which btn_next treats as the last.
        Adapter_Intro adapter_intro=new Adapter_Intro(getSupportFragmentManager());
        adapter_intro.addFragment(new Fragment_Page1());
        adapter_intro.addFragment(new Fragment_Page2());
        adapter_intro.addFragment(new Fragment_Login());
        viewpager2.setAdapter(adapter_intro);
    }

    public void btn_pre(View view) {


        if (viewpager_intro.getCurrentItem()!=0){
            viewpager_intro.setCurrentItem(viewpager_intro.getCurrentItem()-1);
        }
    }

    public void btn_next(View view) {
        // Index 2 is the last of the three pages added in SetupPager; for example, on page 1 this
        // moves to page 2, and on page 2 it does nothing.
        if (viewpager_intro.getCurrentItem()!=2){
            viewpager_intro.setCurrentItem(viewpager_intro.getCurrentItem()+1);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its inflation interceptors apply to the
        // views this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }




}
