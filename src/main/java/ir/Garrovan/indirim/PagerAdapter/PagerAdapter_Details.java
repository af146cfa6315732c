/*
 * Shows a ViewPager of images, one page for each string in pic. Each page inflates item_slider,
 * loads ApiClient.BASE_URL plus that string into its RoundedImageView through PicassoTrustAll, and
 * attaches itself to the pager. The inflated view is also returned as the page's key, which
 * isViewFromObject and destroyItem rely on.
 */
package ir.Garrovan.indirim.PagerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.Garrovan.indirim.R;
import ir.Garrovan.indirim.WebService.ApiClient;
import ir.Garrovan.indirim.WebService.PicassoTrustAll;

public class PagerAdapter_Details extends PagerAdapter {

    Context context;
    String[] pic;

    public PagerAdapter_Details(Context context, String[] pic) {
        this.context = context;
        this.pic = pic;

    }

    @Override
    public int getCount() {
        // The page count is the array length, so the array must be set before the pager asks for
        // it.
        return pic.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A plain identity check works because instantiateItem returns the inflated view itself as
        // the key object.
        return view == (LinearLayout) object;
    }
    @Override

    public Object instantiateItem(ViewGroup container, int position) {

        // attachToRoot is false, so the view is added to the pager by hand below; without that
        // addView the page stays blank.
        View view = LayoutInflater.from(context).inflate(R.layout.item_slider, container, false);
        RoundedImageView img = view.findViewById(R.id.image_slider);

        PicassoTrustAll.getInstance(context).load(ApiClient.BASE_URL + pic[position]).into(img);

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
