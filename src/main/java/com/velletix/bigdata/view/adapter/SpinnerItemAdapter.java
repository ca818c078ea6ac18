/*
 * Supplies a Spinner's options from a list of items and shows each item's key in a single TextView
 * row. Rows are reused through a holder kept in the view tag. getItem returns the item itself, so
 * the selection listener can read its value.
 */
package com.velletix.bigdata.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velletix.bigdata.R;
import com.velletix.bigdata.net.response.LoginconfigFieldItemRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框的选项适配器，显示每个选项的 key
 */
public class SpinnerItemAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty list with the argument, which may be null, and getCount
     * and getItem guard against that.
     */
    private List<LoginconfigFieldItemRsp> items = new ArrayList<>();

    public SpinnerItemAdapter(Context context, List<LoginconfigFieldItemRsp> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items == null ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View convertView = view;
        SpinnerItemHolder itemHolder = null;
        // A fresh row is inflated only when no convertView is offered; otherwise the holder in its
        // tag is reused.
        if (convertView == null) {
            itemHolder = new SpinnerItemHolder();
            // The layout's root must be a TextView, because it is cast to one just below. With a
            // null root, the root's layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.velletix_suparea_list_item, null);   // 自定义每个可选项
            TextView text = (TextView) convertView;
            itemHolder.label = text;
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (SpinnerItemHolder) convertView.getTag();
        }

        // The dropdown list uses this view too, since getDropDownView is not overridden.
        LoginconfigFieldItemRsp item = items.get(i);
        itemHolder.label.setText(item.getKey());
        return convertView;
    }

    private static class SpinnerItemHolder {
        TextView label;
    }
}
