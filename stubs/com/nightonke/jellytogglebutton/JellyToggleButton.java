// Stand-in for JellyToggleButton: a plain switch (checked state, checked-change and touch listeners come from CompoundButton).
package com.nightonke.jellytogglebutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class JellyToggleButton extends SwitchCompat {
    public JellyToggleButton(Context context, AttributeSet attrs) { super(context, attrs); }
}
