/*
 * Supplies the per-item width and the item binding for a navigation bar whose items are
 * LoginconfigRsp entries. calculateItemWidth measures each entry's channel text at the tab text
 * size and returns either an equal share of the usable width or 0. bindItem then puts each entry's
 * label into an item view and marks the selected position as checked.
 */
package com.velletix.bigdata.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.velletix.bigdata.R;
import com.velletix.bigdata.net.response.LoginconfigRsp;

import java.util.List;

public class FundHorizontalNavigationBar extends HorizontalNavigationBar<LoginconfigRsp> {

    public FundHorizontalNavigationBar(Context context) {
        super(context);
    }

    public FundHorizontalNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FundHorizontalNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public int calculateItemWidth(List<LoginconfigRsp> rspList) {
        int default_width = 0;
        // Each resource dimension is cast to whole pixels before use. The padding and the vertical
        // margin are then doubled to cover both sides.
        int dimension = (int) context.getResources().getDimension(R.dimen.velletix_tab_textsize);
        int padding = (int) context.getResources().getDimension(R.dimen.velletix_tab_leftpadding) * 2;
        int dimension2 = (int) context.getResources().getDimension(R.dimen.velletix_activity_vertical_margin) * 2;//内间距
        Paint paint = new Paint();
        paint.setStrokeWidth(dimension);
        // A throwaway TextView supplies a TextPaint set to the tab text size in pixels, so
        // measureText works at that size.
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
        TextPaint textPaint = textView.getPaint();
        int sumWidth = 0;
        for (int i = 0; i < rspList.size(); i++) {
            float textWidth = textPaint.measureText(rspList.get(i).getChannel());
            sumWidth += padding + (int) textWidth;
        }
        // Equal widths are handed out only when every item's text plus padding fits. For example,
        // totalWidth 1080 with a doubled margin of 64 and three items gives (1080 - 64) / 3 = 338,
        // while a text sum above 1016 returns 0.
        if (rspList.size() > 0 && sumWidth <= totalWidth - dimension2) {
            // Divides by the list size; an empty list keeps 0.
            default_width = (totalWidth - dimension2) / rspList.size();
        }
        return default_width;
    }

    @Override
    public void bindItem(HorizontalNavigationItemView itemView, int position, int selectedIndex) {
        itemView.setChannelTitle(getItem(position).getLabel());
        itemView.setChecked(position == selectedIndex);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
