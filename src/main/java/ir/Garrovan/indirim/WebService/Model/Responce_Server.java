/*
 * Holds the reply of the write calls: only the msg string is read, and Gson skips any other key.
 */
package ir.Garrovan.indirim.WebService.Model;

import com.google.gson.annotations.SerializedName;

public class Responce_Server {

    @SerializedName("msg")
    private String msg;

    public String getMsg() {
        return msg;
    }
}
