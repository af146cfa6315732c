/*
 * A RecyclerView adapter that draws one row per Model_Shop_Cart item in the list it is given. Each
 * row shows the first picture, the name, the takhfif percentage, the prices and the tedad. Tapping
 * the tedad opens a NumberPicker dialog, and the chosen count is sent through Insert_to_cart.
 * Tapping the delete icon sends the row's id_sabad to Delete_Shop_Item. Neither action changes the
 * list or calls a notify method here, so any redraw has to come from whoever owns the list.
 */
package ir.Garrovan.indirim.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.Garrovan.indirim.R;
import ir.Garrovan.indirim.Server.Delete_Shop_Item;
import ir.Garrovan.indirim.Server.Insert_to_cart;
import ir.Garrovan.indirim.WebService.ApiClient;
import ir.Garrovan.indirim.WebService.Model.Model_Shop_Cart;
import ir.Garrovan.indirim.WebService.PicassoTrustAll;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Adapter_Shop_Cart extends RecyclerView.Adapter<Adapter_Shop_Cart.Holder_shop> {

    /**
     * The constructor replaces this empty list with the caller's own list, so the adapter reads
     * that list directly. getItemCount calls size() on it, so it must not be null.
     */
    List<Model_Shop_Cart> shopCartList=new ArrayList<>();
    Context context;

    public Adapter_Shop_Cart(Context context, List<Model_Shop_Cart> ShopCartList) {
        this.context = context;
        this.shopCartList = ShopCartList;
    }

    @NonNull
    @Override
    public Holder_shop onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.row_shop_cart,parent,false);
        return new Holder_shop(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder_shop holder, int position) {

        //load image
        String[] pics=shopCartList.get(position).getPic().split("\\|");
        // pics[0] is the text before the first '|', or the whole value when there is none. For
        // "a.jpg|b.jpg" it loads BASE_URL + "a.jpg". The nopic drawable shows until the load
        // finishes.
        PicassoTrustAll.getInstance(context).load(ApiClient.BASE_URL+pics[0]).placeholder(R.drawable.nopic).into(holder.row_shop_cart_image);

        holder.row_shop_name.setText(shopCartList.get(position).getNamepro());
        // The percent sign is put before the value, so a takhfif of 20 shows as "%20".
        holder.row_shop_takhfif.setText("%"+shopCartList.get(position).getTakhfif());

        //price main
        DecimalFormat decimalFormat=new DecimalFormat("###,###,###,###,###");
        // A pro_bon of exactly 1 hides the main price line. Any other value shows getEndprice in
        // it.
        if(shopCartList.get(position).getPro_bon()==1)
        {
            holder.row_shop_mainprice.setVisibility(View.GONE);
        }
        else
        {
            // A recycled row may have hidden it for an earlier item.
            holder.row_shop_mainprice.setVisibility(View.VISIBLE);
            // Going through a string lets any numeric getter type be parsed. The pattern only
            // groups digits: 1234567 becomes "1,234,567" with the default locale's separator. A
            // double keeps whole numbers exact, where a float would round those above 16,777,216.
            double nn=Double.parseDouble(""+shopCartList.get(position).getEndprice());
            holder.row_shop_mainprice.setText(decimalFormat.format(nn));
        }

        //price total
        double nn=Double.parseDouble(""+shopCartList.get(position).getPrice());
        // The total comes from getPrice and uses the same grouping pattern as the main price.
        holder.row_shop_totalprice.setText(decimalFormat.format(nn));
        // Joining with an empty string turns the numeric tedad into text. The dialog below parses
        // this text back to a number.
        holder.row_shop_tedad.setText(""+shopCartList.get(position).getTedad());

        // A new listener is set on each bind and replaces the one a recycled holder had. It keeps
        // the position this bind was given.
        holder.row_shop_tedad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                View dialog = layoutInflater.inflate(R.layout.layout_dialog_number, null);
                // A fresh dialog and layout are built on every tap, so no picker state carries
                // over from one tap to the next.
                final AlertDialog alertDialog = new AlertDialog.Builder(context).setView(dialog).create();
                final NumberPicker numberPicker=dialog.findViewById(R.id.numberPicker);
                // The count can range from 1 to 100. setValue clamps any starting value outside
                // that range.
                numberPicker.setMinValue(1);
                numberPicker.setMaxValue(100);
                // The picker starts at the count the row shows. That text must be a plain integer,
                // or parseInt throws NumberFormatException.
                numberPicker.setValue(Integer.parseInt(holder.row_shop_tedad.getText().toString()));
                TextView tedad_select=dialog.findViewById(R.id.tedad_select);
                TextView close_dialog=dialog.findViewById(R.id.close_dialog);
                close_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                tedad_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the product id, the picked count, two zeros and the row's
                        // id_price. The row text and the list are not updated here.
                        new Insert_to_cart(context,shopCartList.get(position).getId_product(),numberPicker.getValue(),
                                0,0,shopCartList.get(position).getId_price()).Insert_cart();
                        alertDialog.dismiss();
                    }
                });
                alertDialog.setView(dialog);
                alertDialog.show();
            }
        });

        holder.row_shop_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by the row's id_sabad. The local list is left unchanged, so this row
                // stays until the list is refreshed and notified.
                new Delete_Shop_Item(context,shopCartList.get(position).getId_sabad()).Delete_Item();
            }
        });

    }

    @Override
    public int getItemCount() {
        return shopCartList.size();
    }

    /**
     * Each view is looked up once per inflated row and then reused on every bind of that row.
     */
    public class Holder_shop extends RecyclerView.ViewHolder
    {
        RoundedImageView row_shop_cart_image;
        TextView row_shop_name;
        TextView row_shop_takhfif;
        TextView row_shop_mainprice;
        TextView row_shop_totalprice;
        TextView row_shop_tedad;
        ImageView row_shop_delete;

        public Holder_shop(@NonNull View itemView) {
            super(itemView);
            row_shop_cart_image=itemView.findViewById(R.id.row_shop_image);
            row_shop_tedad=itemView.findViewById(R.id.row_shop_tedad);
            row_shop_mainprice=itemView.findViewById(R.id.row_shop_mainprice);
            row_shop_totalprice=itemView.findViewById(R.id.row_shop_totalprice);
            row_shop_name=itemView.findViewById(R.id.row_shop_name);
            row_shop_takhfif=itemView.findViewById(R.id.row_shop_takhfif);
            row_shop_delete=itemView.findViewById(R.id.row_shop_delete);
        }
    }
}
