package com.velletix.bigdata.utils.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class ButtonDrawables {

    /** A rounded background: color normally, otherColor while pressed. */
    public static Drawable createBackground(int color, int otherColor, int radius) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, rounded(otherColor, radius));
        states.addState(new int[]{}, rounded(color, radius));
        return states;
    }

    private static GradientDrawable rounded(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
