/*
 * Registers a name and number with the server and reports back to the Fragment_Login singleton. On
 * success it runs that fragment's anim_login. Every other outcome dismisses its dialog_loading and
 * shows an error toast.
 */
package ir.Garrovan.indirim.Server;

import android.content.Context;
import android.widget.Toast;

import ir.Garrovan.indirim.Fragment_Intro.Fragment_Login;
import ir.Garrovan.indirim.WebService.ApiClient;
import ir.Garrovan.indirim.WebService.ApiInterface;
import ir.Garrovan.indirim.WebService.Model.Responce_Server;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Register {

    Context context;
    String name, number;


    public Register(Context context, String name, String number) {
        this.context = context;
        this.name = name;
        this.number = number;
    }

    public void regiter() {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // This only builds the request; the enqueue below sends it asynchronously.
        Call<Responce_Server> call = apiInterface.Register(name, number);

        call.enqueue(new Callback<Responce_Server>() {
            @Override
            public void onResponse(Call<Responce_Server> call, Response<Responce_Server> response) {
                if (response.isSuccessful()) {
                    if (response.body().getMsg().equals("done")) {
                        Fragment_Login.getInstance().anim_login();
                    } else {
                        Fragment_Login.getInstance().dialog_loading.dismiss();
                        Toast.makeText(context, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-2xx reply is passed to onFailure with the HTTP status message as the
                    // throwable, so it gets the same dismiss-and-toast handling as a network
                    // error.
                    onFailure(call, new Throwable(response.message()));
                }
            }

            @Override
            public void onFailure(Call<Responce_Server> call, Throwable t) {
                // getInstance must return the live fragment whose loading dialog is showing, or
                // the dismiss acts on the wrong dialog.
                Fragment_Login.getInstance().dialog_loading.dismiss();
                Toast.makeText(context, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
