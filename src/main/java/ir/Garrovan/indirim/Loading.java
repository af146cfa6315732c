package ir.Garrovan.indirim;

import android.app.Dialog;
import android.content.Context;

/**
 * The loading dialog of the screens: the same one Fragment_Login builds by hand.
 */
public class Loading {

    Dialog dialog_loading;

    public Loading(Context context) {
        dialog_loading = new Dialog(context, R.style.NewDialog);
        dialog_loading.setCancelable(false);
        dialog_loading.setContentView(R.layout.loading);
    }

    public void start_loading() {
        dialog_loading.show();
    }

    public void stop_loading() {
        dialog_loading.dismiss();
    }
}
