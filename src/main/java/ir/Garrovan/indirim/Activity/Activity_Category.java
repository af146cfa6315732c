/*
 * Fills a ListView from the category string array and, on a row tap, starts Activity_Product with
 * that row's name and id. Back finishes the screen.
 */
package ir.Garrovan.indirim.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.Garrovan.indirim.R;

/**
 * The categories of R.array.category; a row opens its offers (ids start at 1).
 */
public class Activity_Category extends AppCompatActivity {
    ListView list_category;
    String[] category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        // Kept in a field because the click handler reads names from it by row index.
        category = getResources().getStringArray(R.array.category);
        list_category = findViewById(R.id.list_category);
        // simple_list_item_1 shows each string as one plain text row.
        list_category.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, category));
        list_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(Activity_Category.this, Activity_Product.class);
                intent.putExtra("title_pro", category[i]);
                // The id is the row index plus one. For example, the third row, i = 2, sends
                // id_category 3, so reordering the array changes which id each name sends.
                intent.putExtra("id_category", i + 1);
                startActivity(intent);
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Lets ViewPump intercept this screen's inflation; it runs before onCreate.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
