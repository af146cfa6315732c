/*
 * Lists the comments of the offer whose id arrives as the "id_pro" extra and lets the user post a
 * rated comment. onCreate reads the extras, builds the loading dialog and calls get_comment.
 * get_comment shows the dialog, fetches the list and installs a new Adapter_Comment when the reply
 * succeeds. Sending encrypts the typed text with AESCrypt and hands it, with id_pro and the
 * rating, to Insert_comment. ref_comment is the public way to fetch the list again.
 */
package ir.Garrovan.indirim.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scottyab.aescrypt.AESCrypt;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.Garrovan.indirim.Adapter.Adapter_Comment;
import ir.Garrovan.indirim.Loading;
import ir.Garrovan.indirim.R;
import ir.Garrovan.indirim.Server.Insert_comment;
import ir.Garrovan.indirim.WebService.ApiClient;
import ir.Garrovan.indirim.WebService.ApiInterface;
import ir.Garrovan.indirim.WebService.Model.List_Comment;

import java.security.GeneralSecurityException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The comments of one offer, and a form to send a new one with a rating.
 */
public class Activity_Comments extends AppCompatActivity {
    TextView title_comment;
    RecyclerView recycler_comment;
    RatingBar rating_comment;
    EditText edittext_comment;
    Button btn_send_comment;
    Loading loading_dilalog;
    String title;
    int id_pro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        // Created before get_comment runs, since the request shows it at once.
        loading_dilalog = new Loading(Activity_Comments.this);

        Bundle bundle = getIntent().getExtras();
        // Both extras must be present. The title is only displayed, while id_pro selects the
        // comments and is sent with each new one.
        title = bundle.getString("title_pro");
        id_pro = bundle.getInt("id_pro");

        title_comment = findViewById(R.id.title_comment);
        recycler_comment = findViewById(R.id.recycler_comment);
        rating_comment = findViewById(R.id.rating_comment);
        edittext_comment = findViewById(R.id.edittext_comment);
        btn_send_comment = findViewById(R.id.btn_send_comment);

        title_comment.setText(title);
        recycler_comment.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        get_comment();

        btn_send_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked, so a comment of spaces alone still passes.
                if (edittext_comment.length() > 0) {
                    try {
                        // The text is encrypted under a fixed password before it is sent. The
                        // rating is the RatingBar's float value, such as 4.0.
                        new Insert_comment(Activity_Comments.this,
                                AESCrypt.encrypt("bW9qdGFiYQ==", edittext_comment.getText().toString()),
                                id_pro, rating_comment.getRating()).addcomment();
                        // The field is cleared right after the request is handed off, without
                        // waiting for its result.
                        edittext_comment.setText("");
                    } catch (GeneralSecurityException e) {
                        // If encryption throws, nothing is sent and the typed text stays in the
                        // field.
                        e.printStackTrace();
                    }
                } else {
                    edittext_comment.setError("لطفا این فیلد را پر کنید");
                }
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void get_comment() {
        loading_dilalog.start_loading();
        ApiClient.getClient().create(ApiInterface.class).getcomment(id_pro).enqueue(new Callback<List_Comment>() {
            @Override
            public void onResponse(Call<List_Comment> call, Response<List_Comment> response) {
                // A non-2xx reply keeps the current list and shows no toast; the dialog is still
                // dismissed below.
                if (response.isSuccessful()) {
                    recycler_comment.setAdapter(new Adapter_Comment(Activity_Comments.this, response.body().getCommentList()));
                }
                loading_dilalog.stop_loading();
            }

            @Override
            public void onFailure(Call<List_Comment> call, Throwable t) {
                loading_dilalog.stop_loading();
                // Only failed calls, such as no connection, reach here and show the failure toast.
                Toast.makeText(Activity_Comments.this, getString(R.string.toast_msg_failure), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void ref_comment() {
        // Repeats the full request, so the loading dialog appears again and the whole adapter is
        // replaced.
        get_comment();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
