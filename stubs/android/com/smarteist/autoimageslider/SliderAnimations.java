// Stand-in for the unserved library autoimageslider (smarteist): page transform names; pages simply slide.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
