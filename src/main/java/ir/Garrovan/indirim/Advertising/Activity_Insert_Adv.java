/*
 * A screen that only sets the activity_insert_adv layout when created. It attaches no listeners
 * and loads no data.
 */
package ir.Garrovan.indirim.Advertising;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.Garrovan.indirim.R;

public class Activity_Insert_Adv extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_adv);
    }
}
