/*
 * Adapter for product search results, using row_product_search rows. Each row shows the first
 * product image, the name, the neighbourhood text, the main price struck through and the final
 * price; both prices are grouped in threes and carry the Toman suffix. Tapping a row opens
 * Activity_Details with the product under "item_product", as the main list does.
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

import ir.Garrovan.indirim.Activity.Activity_Details;
import ir.Garrovan.indirim.R;
import ir.Garrovan.indirim.SquareImageView;
import ir.Garrovan.indirim.WebService.ApiClient;
import ir.Garrovan.indirim.WebService.Model.Model_Product;
import ir.Garrovan.indirim.WebService.PicassoTrustAll;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Adapter_Product_Search extends RecyclerView.Adapter<Adapter_Product_Search.Holder_Search> {
    Context context;
    List<Model_Product> productList = new ArrayList<>();

    public Adapter_Product_Search(Context context, List<Model_Product> productList) {
        this.context = context;
        this.productList = productList;
    }

    @NonNull
    @Override
    public Adapter_Product_Search.Holder_Search onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_product_search, parent, false);
        return new Holder_Search(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Adapter_Product_Search.Holder_Search holder, final int position) {
        // Image paths are "|"-separated, and only the first is appended to ApiClient.BASE_URL;
        // R.drawable.nopic shows until that image loads.
        String[] pic = productList.get(position).getPic().split("\\|");
        PicassoTrustAll.getInstance(context).load(ApiClient.BASE_URL + pic[0]).placeholder(R.drawable.nopic).into(holder.row_product_image);
        holder.row_product_title.setText(productList.get(position).getName());
        DecimalFormat formatter = new DecimalFormat("###,###,###,###,###");
        // Each price is turned into text and then into a float, so 1250000 prints as "1,250,000
        // تومان". Non-numeric text throws NumberFormatException.
        float price = Float.parseFloat(productList.get(position).getMain_price() + "");
        holder.text_price.setText(formatter.format(price) + " تومان");

        // OR-ing adds strike-through without dropping the view's other paint flags.
        holder.text_price.setPaintFlags(holder.text_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.row_search_mahaleh.setText(productList.get(position).getMahale());
        float price2 = Float.parseFloat(productList.get(position).getEndprice() + "");
        holder.row_product_endprice.setText(formatter.format(price2) + " تومان");
        // The listener captures the position from bind time and passes that product to the detail
        // screen.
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

    public class Holder_Search extends RecyclerView.ViewHolder {
        SquareImageView row_product_image;
        TextView row_product_title, text_price, row_product_endprice, row_search_mahaleh;

        public Holder_Search(@NonNull View itemView) {
            super(itemView);
            // The holder's field names differ from the layout ids: for example, row_product_image
            // and row_product_title point at row_search_image and row_search_name.
            row_product_image = itemView.findViewById(R.id.row_search_image);
            row_product_title = itemView.findViewById(R.id.row_search_name);
            text_price = itemView.findViewById(R.id.row_search_mainprice);
            row_product_endprice = itemView.findViewById(R.id.row_search_endprice);
            row_search_mahaleh = itemView.findViewById(R.id.row_search_mahaleh);
        }
    }
}
