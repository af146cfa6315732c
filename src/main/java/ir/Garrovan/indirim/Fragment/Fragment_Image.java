/*
 * Full-screen picture page. onCreateView inflates the layout, loads the "url_c" image into
 * image_menu through the shared PicassoTrustAll instance, and makes the back icon pop the fragment
 * back stack.
 */
package ir.Garrovan.indirim.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.Garrovan.indirim.R;
import ir.Garrovan.indirim.WebService.ApiClient;
import ir.Garrovan.indirim.WebService.PicassoTrustAll;

/**
 * Shows the picture at the argument "url_c" over Activity_Details; back pops it.
 */
public class Fragment_Image extends Fragment {
    ImageView image_menu, back;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_image, container, false);
        image_menu = rootview.findViewById(R.id.image_menu);
        back = rootview.findViewById(R.id.back);

        String url_c = getArguments().getString("url_c");
        // nopic shows until the download finishes.
        PicassoTrustAll.getInstance(getActivity()).load(ApiClient.BASE_URL + url_c).placeholder(R.drawable.nopic).into(image_menu);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the top back-stack entry, which removes this fragment only when its own
                // transaction was the last one added.
                getFragmentManager().popBackStack();
            }
        });
        return rootview;
    }
}
