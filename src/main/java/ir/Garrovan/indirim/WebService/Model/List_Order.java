/*
 * Holds the orders_user reply: the array under key order becomes Model_Orders rows, or null when
 * absent.
 */
package ir.Garrovan.indirim.WebService.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class List_Order {

    @SerializedName("order")
    List<Model_Orders> ordersList;

    public List<Model_Orders> getOrdersList() {
        return ordersList;
    }
}
