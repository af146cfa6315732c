/*
 * Holds one count entry: the JSON {"count_s":[{"count_s":12}]} inside List_Product gives
 * getCount_s 12, or 0 when the inner key is missing.
 */
package ir.Garrovan.indirim.WebService.Model;

import com.google.gson.annotations.SerializedName;

public class Model_Count_Frush {
    @SerializedName("count_s")

    private  int count_s;


    public  Model_Count_Frush(){

    }

    public int getCount_s() {
        return count_s;
    }
}
