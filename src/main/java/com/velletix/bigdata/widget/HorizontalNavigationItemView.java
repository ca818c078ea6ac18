/*
 * Inflates a title and a split line into a checkable item and shows the checked state through the
 * split line's opacity. setChannelSplit and the color setters only store values. They take effect
 * on the next setChecked or toggle call, so set them before checking the item.
 */
package com.velletix.bigdata.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletix.bigdata.R;

/**
 * Description: 只能使用在水平NavigaionBr
 */

public class HorizontalNavigationItemView extends LinearLayout implements Checkable {

    private TextView titleView;//标题
    private boolean showSplit;//是否显示分割线
    private View splitView;//分割线
    private boolean checked;

    /**
     * Holds the root returned by inflate, which is this view itself because the layout is attached
     * to it.
     */
    private View container;
    //分割线颜色
    protected int splitColor = Color.BLACK;

    public HorizontalNavigationItemView(Context context) {
        this(context, null);
    }

    public HorizontalNavigationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        container = LayoutInflater.from(getContext()).inflate(R.layout.velletix_horizontal_bar_layout, this);
        titleView = (TextView) container.findViewById(R.id.horizontal_bar_channel_title);
        splitView = container.findViewById(R.id.horizontal_bar_channel_split);
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    /**
     * 是否显示分割线
     *
     * @param showSplit true为显示
     */
    public void setChannelSplit(boolean showSplit) {
        this.showSplit = showSplit;
    }

    /**
     * 标题设置
     */
    public void setChannelTitle(String _title) {
        titleView.setText(_title);
    }

    /**
     * 设置选中事件，改变透明度，分割线
     */
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (this.checked) {
            // When the item is checked without showSplit, the split line keeps whatever visibility
            // and alpha it had before.
            if (showSplit) {
                splitView.setVisibility(View.VISIBLE);
                splitView.setBackgroundColor(splitColor);
                // The alpha is applied to the background that was just set from splitColor, so it
                // has to come after setBackgroundColor.
                splitView.getBackground().setAlpha(255);//设置透明度
            }
        } else {
            // Unchecked items always show the split line at alpha (int)(0.16 * 255) = 40 out of
            // 255, whatever showSplit is.
            splitView.setVisibility(View.VISIBLE);
            splitView.setBackgroundColor(splitColor);
            splitView.getBackground().setAlpha((int) (0.16 * 255));//设置透明度
        }
    }

    /**
     * Has the same effect as setSplitColor and shows only on the next setChecked.
     */
    public void setSplitBackgroundColor(int color) {
        this.splitColor = color;
    }

    /**
     * 分割线颜色
     */
    public void setSplitColor(int color) {
        this.splitColor = color;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
