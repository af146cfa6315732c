// Stand-in for the unserved library pin-edittext-field (poovam): an EditText for a 4-digit code.
package com.poovam.pinedittextfield;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SquarePinField extends AppCompatEditText {

    public SquarePinField(Context context) {
        this(context, null);
    }

    public SquarePinField(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
    }
}
