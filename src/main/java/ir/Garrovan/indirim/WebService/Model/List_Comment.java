/*
 * Holds the getcomment reply: the array under JSON key c becomes Model_Comment entries, or null
 * when the key is absent.
 */
package ir.Garrovan.indirim.WebService.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class List_Comment {

    @SerializedName("c")
    List<Model_Comment> commentList;

    public List<Model_Comment> getCommentList() {
        return commentList;
    }
}
