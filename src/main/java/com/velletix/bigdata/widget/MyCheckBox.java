package com.velletix.bigdata.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.widget.Checkable;
import android.widget.ImageView;

import com.velletix.bigdata.R;

@SuppressLint("AppCompatCustomView")
public class MyCheckBox extends ImageView implements Checkable {

    /** 当前是否选中 */
    private boolean checked = true;

    /**
     * The first image is the checked one, as the state starts checked.
     */
    private int checkedDrawable = R.drawable.xinayan_cb_checked;

    private int uncheckedDrawable = R.drawable.velletix_cb_unchecked;

    private int filterColor;

    private OnCheckedChangeListener listener;

    public MyCheckBox(Context context) {
        super(context);
        init(context);
    }

    public MyCheckBox(Context context,@Nullable AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public MyCheckBox(Context context,@Nullable AttributeSet attrs,int defStyle){
        super(context, attrs,defStyle);
        init(context);
    }

    private void init(Context context){
        setImageResource(checkedDrawable);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean performClick() {
        // The state is toggled before the click listener runs, so the listener already sees the
        // new state.
        toggle();

        boolean handled = super.performClick();
        if (!handled) {
            // View only makes a sound effect if the onClickListener was
            // called, so we'll need to make one here instead.
            playSoundEffect(SoundEffectConstants.CLICK);
        }

        return handled;
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change swaps the image and notifies the listener; setting the same value
        // again does nothing.
        if (this.checked != checked) {
            this.checked = checked;

            setImageResource(this.checked ? checkedDrawable : uncheckedDrawable);

            if (listener != null) {
                listener.onCheckedChanged(this, this.checked);
            }
        }
    }

    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Stores a filter color; it is not applied to the image.
     *
     * @param filterColor the color to store
     */
    public void setmFilterColor(int filterColor) {
        this.filterColor = filterColor;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public interface OnCheckedChangeListener{
        void onCheckedChanged(MyCheckBox view, boolean isChecked);
    }
}
