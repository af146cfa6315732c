/*
 * Holds a slide with the same four JSON keys as SliderItem, but read-only, with no setters.
 */
package ir.Garrovan.indirim.WebService.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_Slider {
    @SerializedName("id_slide")
    @Expose
    private int id_slide;
    @SerializedName("pic")
    @Expose
    private String pic;
    @SerializedName("status")
    private  int status;
    @SerializedName("link")
    private  int link;

    public Model_Slider() {

    }

    public int getId_slide() {
        return id_slide;
    }

    public String getPic() {
        return pic;
    }
    public int getStatus() {
        return status;
    }

    public int getLink() {
        return link;
    }
}
