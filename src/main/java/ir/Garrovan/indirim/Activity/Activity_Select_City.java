/*
 * Lets the user pick a city on a rotating circular menu and saves the choice in the shared login
 * preferences. If a city is already saved, onCreate launches the splash screen and finishes,
 * though the rest of onCreate still runs because finish() does not return. The selected item's
 * name is mirrored into text_cat_android on start and on every selection, and btn_cat_android
 * reads that label back to decide which city id to store and which screen to open next.
 */
package ir.Garrovan.indirim.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.szugyi.circlemenu.view.CircleImageView;
import com.szugyi.circlemenu.view.CircleLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.Garrovan.indirim.Fragment_Intro.Activity_Splash;
import ir.Garrovan.indirim.MainActivity;
import ir.Garrovan.indirim.R;

public class Activity_Select_City extends AppCompatActivity implements
        CircleLayout.OnItemSelectedListener,
        CircleLayout.OnItemClickListener,
        CircleLayout.OnRotationFinishedListener,
        CircleLayout.OnCenterClickListener {
    private CircleLayout circleLayout;
    TextView text_cat_android;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);

        // 0 is the default and means no city has been chosen yet.
        int city = Activity_Intro.sp_login.getInt("select_city", 0);
        if (city != 0) {
            startActivity(new Intent(Activity_Select_City.this, Activity_Splash.class));
            finish();
        }


        text_cat_android = findViewById(R.id.text_cat_android);

        circleLayout = findViewById(R.id.circle_layout);
        circleLayout.setFirstChildPosition(CircleLayout.FirstChildPosition.NORTH);
        circleLayout.setOnItemSelectedListener(this);
        circleLayout.setOnItemClickListener(this);
        circleLayout.setOnRotationFinishedListener(this);
        circleLayout.setOnCenterClickListener(this);

        // Shows the current selection at once; a child that is not a CircleImageView gives null,
        // which TextView shows as empty.
        View view = circleLayout.getSelectedItem();
        String title = null;
        if (view instanceof CircleImageView) {
            title = ((CircleImageView) view).getName();
        }
        text_cat_android.setText(title);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onItemClick(View view) {

        if (view instanceof CircleImageView) {
            CircleImageView cam = (CircleImageView) view;
            String name = cam.getName();
        }
        int id = view.getId();

    }

    @Override
    public void onRotationFinished(View view) {

    }

    @Override
    public void onItemSelected(View view) {
        // Keeps the label in step with the wheel, which btn_cat_android relies on since it reads
        // the label, not the view.
        String title = null;
        if (view instanceof CircleImageView) {
            title = ((CircleImageView) view).getName();
        }
        text_cat_android.setText(title);
    }

    @Override
    public void onCenterClick() {

    }

    /**
     * The city is chosen by exact match of the label against four fixed names; any other text,
     * including an empty label, falls to the last branch and stores id 5. Each branch writes the
     * same user_login marker along with its city id.
     */
    public void btn_cat_android(View view) {

        String city = text_cat_android.getText().toString();
        // The first two matches store ids 1 and 2 and continue to Activity_Splash; the next two
        // store 4 and 3 and go straight to MainActivity.
        if (city.equals("تهران")) {
            Activity_Intro.editor_login = Activity_Intro.sp_login.edit();
            Activity_Intro.editor_login.putString("user_login", "@#$%");
            Activity_Intro.editor_login.putInt("select_city", 1);
            // apply() writes to disk in the background but updates the in-memory preferences at
            // once, so the next screen already reads the new id.
            Activity_Intro.editor_login.apply();
            startActivity(new Intent(Activity_Select_City.this, Activity_Splash.class));
            finish();
        }
        else if (city.equals("سمنان")) {
            Activity_Intro.editor_login = Activity_Intro.sp_login.edit();
            Activity_Intro.editor_login.putString("user_login", "@#$%");
            Activity_Intro.editor_login.putInt("select_city", 2);
            Activity_Intro.editor_login.apply();
            startActivity(new Intent(Activity_Select_City.this, Activity_Splash.class));
            finish();

        }
        else if (city.equals("دامغان")) {
            Activity_Intro.editor_login = Activity_Intro.sp_login.edit();
            Activity_Intro.editor_login.putString("user_login", "@#$%");
            Activity_Intro.editor_login.putInt("select_city", 4);
            Activity_Intro.editor_login.apply();
            startActivity(new Intent(Activity_Select_City.this, MainActivity.class));
            finish();

        }
        else if (city.equals("شاهرود")) {
            Activity_Intro.editor_login = Activity_Intro.sp_login.edit();
            Activity_Intro.editor_login.putString("user_login", "@#$%");
            Activity_Intro.editor_login.putInt("select_city", 3);
            Activity_Intro.editor_login.apply();
            startActivity(new Intent(Activity_Select_City.this, MainActivity.class));
            finish();
        }

        else {
            Activity_Intro.editor_login = Activity_Intro.sp_login.edit();
            Activity_Intro.editor_login.putString("user_login", "@#$%");
            Activity_Intro.editor_login.putInt("select_city", 5);
            Activity_Intro.editor_login.apply();
            startActivity(new Intent(Activity_Select_City.this, MainActivity.class));
            finish();
        }
    }

}
