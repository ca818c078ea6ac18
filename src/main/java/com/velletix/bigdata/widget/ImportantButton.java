/*
 * A TextView styled as a rounded button with centered white text and a fixed default height. Its
 * background is swapped between two cached ButtonDrawables drawables according to the enabled
 * state. setEnabled builds them lazily, and setEnabledDrawable replaces them. Every ACTION_UP that
 * reaches the view is reported to ClickHelper before normal touch dispatch.
 */
package com.velletix.bigdata.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.velletix.bigdata.R;
import com.velletix.bigdata.utils.ClickHelper;
import com.velletix.bigdata.utils.drawable.ButtonDrawables;

public class ImportantButton extends TextView {
    /** corner radius used for the background drawables. */
    private int cornerRadius = 80, defaultHeight;
    /**
     * Kept for the ClickHelper call made on touch release.
     */
    private Context context;
    // cached backgrounds for the enabled and disabled states
    Drawable enabledBackground, disabledBackground;

    public ImportantButton(Context context) {
        super(context);
        init(context, null);
    }

    public ImportantButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        defaultHeight = getResources().getDimensionPixelSize(R.dimen.velletix_dp_45);
        this.setRawTextSize(getResources().getDimensionPixelSize(R.dimen.velletix_dp_17));
        this.setGravity(Gravity.CENTER);
        this.setTextColor(Color.WHITE);
        // Re-applies the current state so that both backgrounds are built and one is set during
        // construction.
        setEnabled(isEnabled());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // There is no enabled or bounds check, so the helper is called on every release, including
        // on a disabled button or when the finger lifts outside it.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            ClickHelper.onViewClicked(this,context);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the cache means a later setEnabled rebuilds both drawables from the resource
        // colors. A color given to setEnabledDrawable is therefore not kept across a detach
        // followed by setEnabled.
        enabledBackground = null;
        disabledBackground = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightValue = getSuggestedMinimumHeight();
        int heightFlag = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // AT_MOST (wrap_content) and UNSPECIFIED both yield defaultHeight, even when the AT_MOST
        // limit is smaller. Only EXACTLY uses the given size. Width follows the usual
        // getDefaultSize rules.
        switch (heightFlag) {
            case MeasureSpec.AT_MOST:
                heightValue = defaultHeight;
                break;
            case MeasureSpec.EXACTLY:
                heightValue = heightSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                heightValue = defaultHeight;
                break;
        }
        setMeasuredDimension(
                getDefaultSize(getSuggestedMinimumWidth(),
                        widthMeasureSpec), heightValue);
    }

    /**
     * Takes effect on the next measure pass, since no layout is requested here.
     */
    public void setDefaultHeight(int defaultHeight) {
        this.defaultHeight = defaultHeight;
    }


    /**
     * Applies the cached background for the enabled or disabled state,
     * creating the drawables on first use.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabledBackground == null) {
            enabledBackground = ButtonDrawables.createBackground(getResources().getColor(R.color.velletix_colorPrimary),
                    getResources().getColor(R.color.velletix_grey_disable),
                    cornerRadius);
        }
        if (disabledBackground == null) {
            disabledBackground = ButtonDrawables.createBackground(getResources().getColor(R.color.velletix_grey_disable),
                    getResources().getColor(R.color.velletix_grey_disable),
                    cornerRadius);
        }
        setBackgroundDrawable(enabled
                ? enabledBackground
                : disabledBackground);
    }

    public void setEnabledDrawable(int backGrondColor) {
        // The given color is used only for the enabled background. The disabled one keeps the grey
        // resource color.
        enabledBackground = ButtonDrawables.createBackground(backGrondColor,
                getResources().getColor(R.color.velletix_grey_disable),
                cornerRadius);
        disabledBackground = ButtonDrawables.createBackground(getResources().getColor(R.color.velletix_grey_disable),
                getResources().getColor(R.color.velletix_grey_disable),
                cornerRadius);
        // Shows the background for the current enabled state.
        setBackgroundDrawable(isEnabled() ? enabledBackground : disabledBackground);
    }

    public void setRawTextSize(float size) {
        // Sets the paint size in raw pixels, skipping TextView's unit conversion. Layout and
        // redraw are requested only when the size actually changes.
        if (size != getPaint().getTextSize()) {
            getPaint().setTextSize(size);
            requestLayout();
            invalidate();
        }
    }


}
