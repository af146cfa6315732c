/*
 * Posts a product review as a multipart form holding the product id, rank, comment text and the
 * user name read from Activity_Intro.sp_login. On "done" it tells the user the comment awaits
 * approval and has the Activity_Comments host refresh its list. Other 2xx replies and network
 * failures show an error toast, and non-2xx replies show nothing.
 */
package ir.Garrovan.indirim.Server;

import android.content.Context;
import android.widget.Toast;

import ir.Garrovan.indirim.Activity.Activity_Comments;
import ir.Garrovan.indirim.Activity.Activity_Intro;
import ir.Garrovan.indirim.WebService.ApiClient;
import ir.Garrovan.indirim.WebService.ApiInterface;
import ir.Garrovan.indirim.WebService.Model.Responce_Server;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Insert_comment {

    Context context;
    int id_pro;
    /**
     * Sent as text through string concatenation, so 4.5f becomes "4.5".
     */
    float rank;
    String comment;

    public Insert_comment(Context context, String comment,int id_pro,float rank) {
        this.context = context;
        this.comment = comment;
        this.id_pro=id_pro;
        this.rank=rank;
    }

    public void addcomment() {
        // Falls back to an empty name when the key is absent, and trim removes surrounding spaces.
        // sp_login must be set up before this runs.
        String name_user = Activity_Intro.sp_login.getString("name_user", "").trim();
        MultipartBody.Builder builder;
        builder = new MultipartBody.Builder();
        // FORM sets multipart/form-data, so each part is read by the server as a form field.
        builder.setType(MultipartBody.FORM);
        // Numbers are joined with "" to make them strings, since addFormDataPart takes string
        // values.
        builder.addFormDataPart("id_pro", id_pro + "");
        builder.addFormDataPart("rank", rank + "");
        builder.addFormDataPart("comment", comment);
        builder.addFormDataPart("name_user", name_user);

        MultipartBody body = builder.build();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Responce_Server> call = apiInterface.insertComment(body);

        call.enqueue(new Callback<Responce_Server>() {
            @Override
            public void onResponse(Call<Responce_Server> call, Response<Responce_Server> response) {
                if (response.isSuccessful()) {
                    // The context must be an Activity_Comments for the refresh cast to succeed.
                    if (response.body().getMsg().equals("done")) {
                        Toast.makeText(context, " پیام شما پس از تایید مدیر نمایش داده خواهد شد", Toast.LENGTH_SHORT).show();
                        ((Activity_Comments) context).ref_comment();

                    } else {
                        Toast.makeText(context, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();

                    }

                }
            }

            @Override
            public void onFailure(Call<Responce_Server> call, Throwable t) {
                Toast.makeText(context, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
