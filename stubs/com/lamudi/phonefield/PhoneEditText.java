// Stand-in for lamudi's PhoneField phone input (obfuscated isValid a()): a text field taking an international number.
package com.lamudi.phonefield;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PhoneEditText extends AppCompatEditText {

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /** The number as typed without spaces, dashes, dots and brackets, e.g. "+15550100123". */
    public String getPhoneNumber() {
        return getText() == null ? "" : getText().toString().replaceAll("[\\s\\-().]", "");
    }

    /** isValid: "+", the country code and the number, 8 to 15 digits in all (E.164). */
    public boolean a() {
        return getPhoneNumber().matches("\\+[1-9][0-9]{7,14}");
    }
}
