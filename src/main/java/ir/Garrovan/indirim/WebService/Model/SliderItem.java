/*
 * Holds one slide from the getSlider reply, with setters so it can also be built or changed in
 * code. link and status are ints, so "link":"3" still parses, but a non-numeric value fails the
 * reply.
 */
package ir.Garrovan.indirim.WebService.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SliderItem {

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

    public void setId_slide(int id_slide) {
        this.id_slide = id_slide;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLink(int link) {
        this.link = link;
    }
}
