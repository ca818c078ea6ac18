package com.velletix.bigdata.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.velletix.bigdata.net.response.ChannelRsp;

import java.util.ArrayList;
import java.util.List;

/** A row of channel tabs that scrolls sideways; subclasses measure the tabs and fill each one. */
public abstract class HorizontalNavigationBar<T extends ChannelRsp> extends HorizontalScrollView {
    protected Context context;
    /** The width the tabs share: the bar's own, or the screen's before the bar is laid out. */
    protected int totalWidth;
    private final LinearLayout container;
    private final List<T> items = new ArrayList<>();
    private boolean channelSplit;
    private int splitColor = Color.BLACK;
    private int checkedPosition;
    private ChannelSelectListener listener;

    public HorizontalNavigationBar(Context context) {
        this(context, null);
    }

    public HorizontalNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The width of one tab, or 0 when the tabs don't fit and keep their own widths. */
    public abstract int calculateItemWidth(List<T> data);

    public abstract void bindItem(HorizontalNavigationItemView itemView, int position, int checkedPos);

    public T getItem(int position) {
        return items.get(position);
    }

    public void setChannelSplit(boolean channelSplit) {
        this.channelSplit = channelSplit;
    }

    public void setSplitColor(int splitColor) {
        this.splitColor = splitColor;
    }

    public void setOnChannelSelectListener(ChannelSelectListener listener) {
        this.listener = listener;
    }

    public void setItems(List<T> data) {
        clearChannels();
        items.addAll(data);
        totalWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int itemWidth = calculateItemWidth(items);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            HorizontalNavigationItemView itemView = new HorizontalNavigationItemView(context);
            itemView.setChannelSplit(channelSplit);
            itemView.setSplitColor(splitColor);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentChannelItem(position);
                    if (listener != null) {
                        listener.onChannelSelected(position);
                    }
                }
            });
            container.addView(itemView, new LinearLayout.LayoutParams(itemWidth > 0 ? itemWidth : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setCurrentChannelItem(0);
    }

    public void setCurrentChannelItem(int position) {
        checkedPosition = position;
        for (int i = 0; i < container.getChildCount(); i++) {
            bindItem((HorizontalNavigationItemView) container.getChildAt(i), i, checkedPosition);
        }
    }

    public void clearChannels() {
        items.clear();
        container.removeAllViews();
    }

    public interface ChannelSelectListener {
        void onChannelSelected(int position);
    }
}
