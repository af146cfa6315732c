/*
 * Renders banner pages from a list of Model_Slider, each showing its pic loaded from
 * ApiClient.BASE_URL. Tapping a page opens a screen chosen from the item's status and link. The
 * category titles come from R.array.category, loaded once in the constructor. Pages follow the
 * same lifecycle as the details adapter: inflate, add to the pager, return the view as the key,
 * and remove it on destroy.
 */
package ir.Garrovan.indirim.PagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.Garrovan.indirim.Activity.Activity_Product;
import ir.Garrovan.indirim.Activity.Activity_Product_Vezheh;
import ir.Garrovan.indirim.R;
import ir.Garrovan.indirim.WebService.ApiClient;
import ir.Garrovan.indirim.WebService.Model.Model_Slider;
import ir.Garrovan.indirim.WebService.PicassoTrustAll;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PagerAdapter_Slide extends PagerAdapter {


    Context context;
    /**
     * This empty list is replaced by the constructor argument, whose size drives getCount.
     */
    List<Model_Slider> arrayList = new ArrayList<>();
    List<String> category_name = new ArrayList<>();


    public PagerAdapter_Slide(Context context, List<Model_Slider> arrayList) {
        this.context = context;
        this.arrayList = arrayList;

        // Arrays.asList gives a fixed-size list backed by the resource array; it is only read
        // here, by link index.
        category_name = Arrays.asList(context.getResources().getStringArray(R.array.category));
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (LinearLayout) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_slider, container, false);
        RoundedImageView img = view.findViewById(R.id.image_slider);

        PicassoTrustAll.getInstance(context).load(ApiClient.BASE_URL + arrayList.get(position).getPic()).into(img);
        // position is final so the listener can keep the index of the page it was built for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap is ignored only when link and status are both 0; for example, link 0 with
                // status 2 passes this check.
                if (arrayList.get(position).getLink() != 0 || arrayList.get(position).getStatus() != 0) {
                    // Status 1 opens Activity_Product_Vezheh with no extras, whatever the link is.
                    if (arrayList.get(position).getStatus() == 1) {
                        context.startActivity(new Intent(context, Activity_Product_Vezheh.class));
                    } else {
                        Intent intent = new Intent(context, Activity_Product.class);
                        // link is read as 1-based, so link 3 takes category_name.get(2); the link
                        // must lie between 1 and the number of categories.
                        intent.putExtra("title_pro", category_name.get(arrayList.get(position).getLink() - 1));
                        // The same raw link value is passed on as the category id.
                        intent.putExtra("id_category", arrayList.get(position).getLink());
                        context.startActivity(intent);
                    }
                }
            }
        });
        ViewPager vp = (ViewPager) container;
        vp.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager vp = (ViewPager) container;
        LinearLayout vw = (LinearLayout) object;
        vp.removeView(vw);
    }
}
