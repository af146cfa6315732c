/*
 * Asks the server to delete one shopping-cart entry by id_shop. When the server answers "done",
 * the hosting Activity_Shop_Cart reloads its cart. A network failure shows an error toast.
 */
package ir.Garrovan.indirim.Server;

import android.content.Context;
import android.widget.Toast;

import ir.Garrovan.indirim.Activity.Activity_Shop_Cart;
import ir.Garrovan.indirim.WebService.ApiClient;
import ir.Garrovan.indirim.WebService.ApiInterface;
import ir.Garrovan.indirim.WebService.Model.Responce_Server;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Delete_Shop_Item {

    Context context;
    int id_shop;

    public Delete_Shop_Item(Context context, int id_shop) {
        this.context = context;
        this.id_shop = id_shop;
    }

    /**
     * Returns at once; the result arrives later in the callbacks. The context must be an
     * Activity_Shop_Cart, because success casts it to that type.
     */
    public void Delete_Item()
    {
        ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);

        Call<Responce_Server> call=apiInterface.delete_shop_cart(id_shop);

        call.enqueue(new Callback<Responce_Server>() {
            @Override
            public void onResponse(Call<Responce_Server> call, Response<Responce_Server> response) {
                // A non-2xx reply, or a message other than "done", is dropped without a toast or
                // refresh.
                if (response.isSuccessful())
                {
                    if (response.body().getMsg().equals("done"))
                    {
                        ((Activity_Shop_Cart)context).shop_cart();
                    }
                }
            }

            @Override
            public void onFailure(Call<Responce_Server> call, Throwable t) {
                // This path covers network and conversion errors, not HTTP error codes.
                Toast.makeText(context, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
