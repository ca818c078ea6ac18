/*
 * Sizes and fills the tabs of a horizontal navigation bar whose items are LoginconfigGroupRsp
 * entries. calculateItemWidth decides whether all labels fit and, if they do, splits the bar
 * evenly. bindItem puts each item's subarea text on its view and checks the one at checkedPos.
 */
package com.velletix.bigdata.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.velletix.bigdata.R;
import com.velletix.bigdata.net.response.LoginconfigGroupRsp;
import com.velletix.bigdata.utils.DensityUtils;

import java.util.List;

public class BankHorizontalNavigationBar extends HorizontalNavigationBar<LoginconfigGroupRsp> {

    public BankHorizontalNavigationBar(Context context) {
        super(context);
    }

    public BankHorizontalNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BankHorizontalNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int calculateItemWidth(List<LoginconfigGroupRsp> data) {
        // Each label is measured from its getChannel text at 14 dp, plus the tab's left padding
        // counted on both sides.
        int fontSize = DensityUtils.dpToPx(context, 14.0f);
        int textPadding = (int) context.getResources().getDimension(R.dimen.velletix_tab_leftpadding) * 2;
        int rvTextPadding = (int) context.getResources().getDimension(R.dimen.velletix_activity_vertical_margin) * 2;
        Paint mTextPaint = new Paint();
        mTextPaint.setTextSize(fontSize);
        int textLength = 0;
        for (int i = 0; i < data.size(); i++) {
            int itemLength = textPadding + (int) (mTextPaint.measureText(data.get(i).getChannel()));
            textLength = textLength + itemLength;
        }
        int itemWidth;
        // The fit test compares the raw sum with totalWidth, but the split below first takes off
        // twice the vertical margin.
        if (data.size() > 0 && textLength <= totalWidth) {
            // With totalWidth 1080, padding 64 and 4 tabs each tab gets (1080 - 64) / 4 = 254 px.
            // An empty list gets 0.
            itemWidth = (totalWidth - rvTextPadding) / data.size();
        } else {
            itemWidth = 0;
        }
        return itemWidth;
    }

    @Override
    public void bindItem(HorizontalNavigationItemView itemView, final int position, int checkedPos) {
        itemView.setChannelTitle(getItem(position).getSelectSubarea());
        // Only the view whose position equals checkedPos is checked; all others are explicitly
        // unchecked, which matters when views are reused.
        itemView.setChecked(position == checkedPos);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
