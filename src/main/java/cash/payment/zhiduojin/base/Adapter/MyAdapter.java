package cash.payment.zhiduojin.base.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cash.payment.zhiduojin.base.BaseBean.SizeBean;
import cash.payment.zhiduojin.base.R;

import java.util.ArrayList;

/** The status chips of the lease record's query; the selected one is highlighted. */
public class MyAdapter extends BaseAdapter {
    private final ArrayList<SizeBean> list;
    private final Context context;

    public MyAdapter(ArrayList<SizeBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SizeBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView chip = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.query_chip_item, parent, false));
        SizeBean bean = list.get(position);
        chip.setText(bean.getName());
        chip.setActivated(bean.getNameIsSelect());
        return chip;
    }
}
