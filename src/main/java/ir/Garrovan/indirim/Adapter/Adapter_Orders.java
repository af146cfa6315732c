/*
 * Adapter for the orders list that Activity_orders builds from the server response. Each
 * row_orders row shows the purchase date run through DateConverter, the payment status text, the
 * grouped price, the product name and a used/unused badge. Tapping a row adds a
 * Fragment_Details_Order carrying that order into R.id.framelayout_order, on the back stack of the
 * hosting activity. For that reason the context given to the constructor must be an
 * Activity_orders.
 */
package ir.Garrovan.indirim.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import ir.Garrovan.indirim.Activity.Activity_orders;
import ir.Garrovan.indirim.DateConverter;
import ir.Garrovan.indirim.Fragment.Fragment_Details_Order;
import ir.Garrovan.indirim.R;
import ir.Garrovan.indirim.WebService.Model.Model_Orders;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Adapter_Orders extends RecyclerView.Adapter<Adapter_Orders.Holder_main> {
    Context context;
    List<Model_Orders> ordersList = new ArrayList<>();

    public Adapter_Orders(Context context, List<Model_Orders> orders) {
        this.context = context;
        this.ordersList = orders;
    }

    @NonNull
    @Override
    public Holder_main onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_orders, parent, false);
        return new Holder_main(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder_main holder, final int position) {
        //تاریخ موقع خرید
        String[] date = ordersList.get(position).getDate_todey().toString().split("\\-");
        // The purchase date is split only on "-", so it must be plain year-month-day: "2021-03-07"
        // gives 2021, 3 and 7. Any trailing time part makes Integer.parseInt throw.
        DateConverter dateConverter = new DateConverter();
        dateConverter.gregorianToPersian(Integer.parseInt(date[0]), Integer.parseInt(date[1]),
                Integer.parseInt(date[2]));
        holder.row_order_date.setText(dateConverter.toString());
        //کد پرداخت
        holder.row_order_codep.setText(ordersList.get(position).getStatus_pay());
        //قیمت خربد
        DecimalFormat formatter = new DecimalFormat("###,###,###,###,###");
        // The price is turned into text and then into a float before formatting; 85000 shows as
        // "85,000", with no currency suffix in this row.
        float price = Float.parseFloat(ordersList.get(position).getPrice() + "");
        holder.row_order_price.setText(formatter.format(price));
        //اسم کالا
        holder.row_order_name_pro.setText(ordersList.get(position).getNamepro());
        // وضعیت استفاده
        if (ordersList.get(position).getUsed() == 0) {
            // A used value of 0 shows "Status: not used" on shape_status_2, and any other value
            // counts as used. Both branches set the text and background so recycled rows do not
            // keep the previous order's badge.
            holder.row_order_status.setBackgroundResource(R.drawable.shape_status_2);
            holder.row_order_status.setText("وضعیت:استفاده نشده");
        } else {
            holder.row_order_status.setBackgroundResource(R.drawable.shape_status);
            holder.row_order_status.setText("وضعیت:استفاده شده");

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment_Details_Order fragment_details_order = new Fragment_Details_Order();
                // This cast throws ClassCastException if the adapter was created with any other
                // kind of context.
                FragmentTransaction tran = ((Activity_orders) context).getSupportFragmentManager().beginTransaction();
                // Adding the transaction to the back stack lets the Back button remove the detail
                // fragment and return to the list.
                tran.addToBackStack(null);
                Bundle bundle = new Bundle();
                // The order is passed to the fragment as a Serializable under the key
                // "order_deatis".
                bundle.putSerializable("order_deatis", ordersList.get(position));
                fragment_details_order.setArguments(bundle);
                // Using add rather than replace places the fragment on top of whatever the
                // container already shows.
                tran.add(R.id.framelayout_order, fragment_details_order).commit();
            }
        });

    }

    @Override
    public int getItemCount() {
        return ordersList.size();
    }

    public class Holder_main extends RecyclerView.ViewHolder {
        TextView row_order_price, row_order_date, row_order_name_pro, row_order_name_store, row_order_status, row_order_codep;

        public Holder_main(@NonNull View itemView) {
            super(itemView);
            row_order_price = itemView.findViewById(R.id.row_order_price);
            row_order_date = itemView.findViewById(R.id.row_order_date);
            row_order_name_pro = itemView.findViewById(R.id.row_order_name_pro);
            row_order_name_store = itemView.findViewById(R.id.row_order_name_store);
            row_order_status = itemView.findViewById(R.id.row_order_status);
            row_order_codep = itemView.findViewById(R.id.row_order_codep);
        }
    }
}
