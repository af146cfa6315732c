/*
 * Holds one entry of the comments reply as five string fields, each bound to its JSON key exactly
 * as spelled, for example manger_comment. Dates stay unparsed strings, and any key absent from an
 * entry leaves its field null.
 */
package ir.Garrovan.indirim.WebService.Model;

import com.google.gson.annotations.SerializedName;

public class Model_Comment {

    @SerializedName("name_user")
    private String name_user;
    @SerializedName("comment")
    private String comment;
    @SerializedName("date_user")
    private String date_user;
    @SerializedName("manger_comment")
    private String manger_comment;
    @SerializedName("date_manger")
    private String date_manger;

    /**
     * Gson can create the object through this no-argument constructor and then fill the private
     * fields by reflection, so no setters are needed.
     */
    public Model_Comment() {

    }

    public String getName_user() {
        return name_user;
    }

    public String getComment() {
        return comment;
    }

    public String getDate_user() {
        return date_user;
    }

    public String getManger_comment() {
        return manger_comment;
    }

    public String getDate_manger() {
        return date_manger;
    }
}
