/*
 * Adapter for a list of similar products, using row_moshabeh rows. Each row shows the first
 * product image, the name and a city name, and tapping it opens Activity_Details with the product
 * as "item_product". City names come from the R.array.city resource, indexed by the product's city
 * number.
 */
package ir.Garrovan.indirim.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.Garrovan.indirim.Activity.Activity_Details;
import ir.Garrovan.indirim.R;
import ir.Garrovan.indirim.WebService.ApiClient;
import ir.Garrovan.indirim.WebService.Model.Model_Product;
import ir.Garrovan.indirim.WebService.PicassoTrustAll;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Adapter_Moshabeh extends RecyclerView.Adapter<Adapter_Moshabeh.Holder_main> {
    Context context;
    List<Model_Product> productList = new ArrayList<>();
    List<String> city_name = new ArrayList<>();

    public Adapter_Moshabeh(Context context, List<Model_Product> productList) {
        this.context = context;
        this.productList = productList;
        city_name = Arrays.asList(context.getResources().getStringArray(R.array.city));
    }

    @NonNull
    @Override
    public Adapter_Moshabeh.Holder_main onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_moshabeh, parent, false);
        return new Holder_main(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Adapter_Moshabeh.Holder_main holder, final int position) {
        // Only the first of the "|"-separated image paths is appended to ApiClient.BASE_URL;
        // R.drawable.nopic shows until that image loads.
        String[] pic = productList.get(position).getPic().split("\\|");
        PicassoTrustAll.getInstance(context).load(ApiClient.BASE_URL + pic[0]).placeholder(R.drawable.nopic).into(holder.row_product_image);
        // City numbers are 1-based, so city 1 maps to the first entry of R.array.city. A city of
        // 0, or a number above the array length, throws IndexOutOfBoundsException.
        holder.row_moshabeh_city.setText(city_name.get(productList.get(position).getCity() - 1));
        holder.row_product_title.setText(productList.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Activity_Details.class);
                intent.putExtra("item_product", productList.get(position));
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    public class Holder_main extends RecyclerView.ViewHolder {
        ImageView row_product_image;
        TextView row_product_title, row_moshabeh_city;

        public Holder_main(@NonNull View itemView) {
            super(itemView);
            // The holder's field names differ from the layout ids: row_product_image and
            // row_product_title point at row_moshabeh_image and row_moshabeh_name.
            row_product_image = itemView.findViewById(R.id.row_moshabeh_image);
            row_product_title = itemView.findViewById(R.id.row_moshabeh_name);
            row_moshabeh_city = itemView.findViewById(R.id.row_moshabeh_city);
        }
    }
}
