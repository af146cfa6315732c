/*
 * Holds one entry of the update_link reply. Its JSON keys, link_up and status_up, differ from the
 * Java names, so renaming the fields is harmless only while the annotations stay. status is a
 * string and must be compared as text.
 */
package ir.Garrovan.indirim.WebService.Model;

import com.google.gson.annotations.SerializedName;

public class update_app_item {

    @SerializedName("link_up")
    private String link_download;

    @SerializedName("status_up")
    private String status;

    public String getLink_download() {
        return link_download;
    }

    public void setLink_download(String link_download) {
        this.link_download = link_download;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
