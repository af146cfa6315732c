/*
 * Adapter for the main product list, using row_product rows. Each row shows the first product
 * image, the name, the neighbourhood text, the discount percentage, the struck-through main price,
 * an optional one-decimal rank and the final price in Toman. Tapping a row starts Activity_Details
 * with the product as the "item_product" extra.
 */
package ir.Garrovan.indirim.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.Garrovan.indirim.Activity.Activity_Details;
import ir.Garrovan.indirim.R;
import ir.Garrovan.indirim.WebService.ApiClient;
import ir.Garrovan.indirim.WebService.Model.Model_Product;
import ir.Garrovan.indirim.WebService.PicassoTrustAll;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Adapter_Main extends RecyclerView.Adapter<Adapter_Main.Holder_main> {
    Context context;
    List<Model_Product> productList = new ArrayList<>();
    List<String> city_list = new ArrayList<>();

    public Adapter_Main(Context context, List<Model_Product> productList) {
        this.context = context;
        this.productList = productList;
        city_list = Arrays.asList(context.getResources().getStringArray(R.array.city));
    }

    @NonNull
    @Override
    public Adapter_Main.Holder_main onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_product, parent, false);
        return new Holder_main(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Adapter_Main.Holder_main holder, final int position) {
        // The pic field holds "|"-separated image paths and only the first is loaded. For example,
        // "a.jpg|b.jpg" requests ApiClient.BASE_URL + "a.jpg", and a value with no "|" is used
        // whole.
        String[] pic = productList.get(position).getPic().split("\\|");
        PicassoTrustAll.getInstance(context).load(ApiClient.BASE_URL + pic[0]).placeholder(R.drawable.nopic).into(holder.row_product_image);
        holder.row_product_title.setText(productList.get(position).getName());
        holder.row_product_city.setText(productList.get(position).getMahale());
        holder.row_product_tahkfif.setText("تخفیف %" + productList.get(position).getTakhfif());

        // This pattern groups digits in threes and prints no fraction, so 1250000 becomes
        // "1,250,000" and fractional prices are rounded to a whole number.
        DecimalFormat formatter = new DecimalFormat("###,###,###,###,###");
        // Appending "" turns the getter's value into text, so Double.parseDouble can read it
        // whatever its type; non-numeric text throws NumberFormatException.
        double price_main = Double.parseDouble(productList.get(position).getMain_price() + "");
        holder.text_price.setText(formatter.format(price_main));
        // OR-ing keeps the view's other paint flags, and applying it again to a recycled row
        // changes nothing.
        holder.text_price.setPaintFlags(holder.text_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // A null rank hides the label. The other branch must set it back to VISIBLE because
        // holders are reused. A rank of "4" shows as "4.0", formatted in the device's default
        // locale.
        if (productList.get(position).getRank() == null) {
            holder.row_product_rank.setVisibility(View.GONE);
        } else {
            holder.row_product_rank.setVisibility(View.VISIBLE);
            holder.row_product_rank.setText(String.format("%.1f", Float.parseFloat(productList.get(position).getRank())));
        }
        double price = Double.parseDouble(productList.get(position).getEndprice() + "");
        holder.row_product_endprice.setText(formatter.format(price) + " تومان");
        // The listener captures the position from bind time. Model_Product must be Serializable or
        // Parcelable for putExtra to accept it.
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
        RoundedImageView row_product_image;
        TextView row_product_title, row_product_city, row_product_tahkfif, text_price, row_product_endprice, row_product_rank;

        public Holder_main(@NonNull View itemView) {
            super(itemView);
            row_product_image = itemView.findViewById(R.id.row_product_image);
            row_product_title = itemView.findViewById(R.id.row_product_title);
            row_product_city = itemView.findViewById(R.id.row_product_city);
            row_product_tahkfif = itemView.findViewById(R.id.row_product_tahkfif);
            text_price = itemView.findViewById(R.id.text_price);
            row_product_endprice = itemView.findViewById(R.id.row_product_endprice);
            row_product_rank = itemView.findViewById(R.id.row_product_rank);
        }
    }
}
