/*
 * Holds the getSlider reply, mapping the s array to SliderItem objects rather than Model_Slider.
 */
package ir.Garrovan.indirim.WebService.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class List_Slider {
    @SerializedName("s")
    List<SliderItem> sliderList;

    public List<SliderItem> getSliderList() {
        return sliderList;
    }
}
