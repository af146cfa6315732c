/*
 * Sends a form made of name, phone_number, name_kar and descrition to the insert_hamkari endpoint,
 * with a Loading indicator shown during the request. A "done" reply opens a confirmation dialog;
 * its button recreates the Activity_hamkari host, which resets the screen. Other successful
 * replies and network failures show an error toast. The indicator is stopped on every callback
 * path.
 */
package ir.Garrovan.indirim.Server;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import ir.Garrovan.indirim.Activity.Activity_hamkari;
import ir.Garrovan.indirim.Loading;
import ir.Garrovan.indirim.WebService.ApiClient;
import ir.Garrovan.indirim.WebService.ApiInterface;
import ir.Garrovan.indirim.WebService.Model.Responce_Server;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Insert_Hamkari {

    Context context;
    String name, phone_number, name_kar, descrition;
    Loading loading;

    public Insert_Hamkari(Context context, String name, String phone_number, String name_kar, String descrition) {
        this.context = context;
        this.name = name;
        this.phone_number = phone_number;
        this.name_kar = name_kar;
        this.descrition = descrition;
        // Each request object builds its own Loading from the same context, so start and stop act
        // on one instance.
        loading = new Loading(context);
    }

    public void Insert_hamkar() {
        // Started before enqueue so it covers the whole round trip.
        loading.start_loading();
        ApiClient.getClient().create(ApiInterface.class).insert_hamkari(name, phone_number, name_kar, descrition).enqueue(new Callback<Responce_Server>() {
            @Override
            public void onResponse(Call<Responce_Server> call, Response<Responce_Server> response) {
                if (response.isSuccessful()) {
                    // A 2xx reply whose message is not "done" gets the error toast. A non-2xx
                    // reply gets neither a dialog nor a toast.
                    if (response.body().getMsg().equals("done")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("با تشکر");
                        builder.setMessage("درخواست شما با موفقیت ارسال شد");
                        // The close button calls recreate, which needs the context to be an
                        // Activity_hamkari.
                        builder.setPositiveButton("بستن", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ((Activity_hamkari) context).recreate();
                            }
                        });
                        builder.create().show();
                    } else {
                        Toast.makeText(context, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    }
                }
                // Placed after both branches, so the loader stops whether or not the reply was
                // successful or "done".
                loading.stop_loading();
            }

            @Override
            public void onFailure(Call<Responce_Server> call, Throwable t) {
                // Stops the loader here too, so a failure does not leave it spinning.
                loading.stop_loading();
                Toast.makeText(context, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
