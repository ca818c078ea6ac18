package com.velletix.bigdata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velletix.bigdata.R;
import com.velletix.bigdata.net.response.BankItem;

import java.util.List;

/** The banks of the bank list, by name. */
public class BankAdapter extends BaseAdapter {
    private final Context context;
    private final List<BankItem> banks;

    public BankAdapter(Context context, List<BankItem> banks) {
        this.context = context;
        this.banks = banks;
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public BankItem getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.velletix_bank_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.velletix_bank_name)).setText(getItem(position).getName());
        return convertView;
    }
}
