/*
 * A fragment that shows one order, read as a Model_Orders from its arguments. It fills the views
 * with the address, store name, status_pay, grouped price, used state and date range. The address
 * uses the city name from R.array.city. The date range is converted from Gregorian to Persian with
 * DateConverter. The back button pops the fragment back stack.
 */
package ir.Garrovan.indirim.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.Garrovan.indirim.DateConverter;
import ir.Garrovan.indirim.R;
import ir.Garrovan.indirim.WebService.Model.Model_Orders;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fragment_Details_Order extends Fragment
{
    Model_Orders modelOrders;
    List<String> city_list=new ArrayList<>();
    ImageView image_details_barcode,back;
    TextView order_store_name;
    TextView order_paygiri;
    TextView order_price;
    TextView order_status;
    TextView order_address;
    TextView date_az_ta;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview=inflater.inflate(R.layout.fragment_details_order,container,false);
        // The arguments must hold a Serializable Model_Orders under this exact key. Without it,
        // the calls below fail on null.
        modelOrders= (Model_Orders) getArguments().getSerializable("order_deatis");

        // Arrays.asList gives a fixed-size list backed by the resource array.
        city_list= Arrays.asList(getResources().getStringArray(R.array.city));

        image_details_barcode=rootview.findViewById(R.id.image_details_barcode);
        order_store_name=rootview.findViewById(R.id.order_store_name);
        order_paygiri=rootview.findViewById(R.id.order_paygiri);
        order_price=rootview.findViewById(R.id.order_price);
        order_status=rootview.findViewById(R.id.order_status);
        order_address=rootview.findViewById(R.id.order_address);
        date_az_ta=rootview.findViewById(R.id.date_az_ta);
        back=rootview.findViewById(R.id.back);

        // getCity is one-based, so city 1 maps to index 0. A value of 0, or one past the array's
        // length, throws IndexOutOfBoundsException.
        order_address.setText(city_list.get(modelOrders.getCity()-1)+" - "+modelOrders.getMahale()+" - "+modelOrders.getAddress());
        order_store_name.setText(modelOrders.getName());
        order_paygiri.setText(modelOrders.getStatus_pay());
        DecimalFormat decimalFormat=new DecimalFormat("###,###,###,###,###");
        float nn=Float.parseFloat(""+modelOrders.getPrice());
        // Groups the digits and appends the currency word, so 250000 shows as "250,000" followed
        // by that word.
        order_price.setText(decimalFormat.format(nn)+" تومان ");
        // A used value of 0 gets red status text. Any other value gets green text.
        if(modelOrders.getUsed()==0) {
            order_status.setText("استفاده نشده");
            order_status.setTextColor(Color.RED);
        }
        else {
            order_status.setText("استفاده شده");
            order_status.setTextColor(Color.GREEN);
        }

        // date range is "from*to", each part as year-month-day
        String[] datess=modelOrders.getDate_az_ta().split("\\*");

        String[] sh=datess[0].split("\\-");
        // The date text must contain '*', or datess[1] throws ArrayIndexOutOfBoundsException. Each
        // part needs three '-'-separated integers.
        String[] sk=datess[1].split("\\-");

        // Each converter keeps the result of its own gregorianToPersian call, and toString reads
        // it later. That is why two instances hold the two ends of the range.
        DateConverter dateConverter=new DateConverter();
        DateConverter dateConverter2=new DateConverter();
        dateConverter.gregorianToPersian(Integer.parseInt(sh[0]),Integer.parseInt(sh[1]),Integer.parseInt(sh[2]));
        dateConverter2.gregorianToPersian(Integer.parseInt(sk[0]),Integer.parseInt(sk[1]),Integer.parseInt(sk[2]));
        // The '-' separators in the converted dates become '/' for display.
        date_az_ta.setText("تاریخ استفاده: از "+dateConverter.toString().replace('-','/')+" تا "+dateConverter2.toString().replace('-','/'));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the back stack, which returns to the previous fragment.
                getFragmentManager().popBackStack();
            }
        });
        return rootview;
    }
}
