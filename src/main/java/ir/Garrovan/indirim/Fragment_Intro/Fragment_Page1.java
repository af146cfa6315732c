/*
 * Shows a fixed page: onCreateView inflates fragment_page1 without attaching it to the container
 * and returns it as is. Everything on the page comes from the layout, with no listeners or state.
 */
package ir.Garrovan.indirim.Fragment_Intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.Garrovan.indirim.R;

public class Fragment_Page1 extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page1, container, false);

        return view;
    }
}
