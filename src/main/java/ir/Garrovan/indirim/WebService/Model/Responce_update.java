/*
 * Holds the update_link reply: the array under key u becomes update_app_item entries, or null when
 * absent.
 */
package ir.Garrovan.indirim.WebService.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Responce_update {
    @SerializedName("u")
    List<update_app_item> updateAppList;
    public List<update_app_item> getUpdateAppList() {
        return updateAppList;
    }

}
