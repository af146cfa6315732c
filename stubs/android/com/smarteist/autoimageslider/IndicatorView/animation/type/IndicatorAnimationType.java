// Stand-in for the unserved library autoimageslider (smarteist): indicator animation names; the dots only recolour.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
