/*
 * Binds a list of BankCardBean to rows that show the bank name, a formatted card number, and an
 * add-or-modify label. Rows are recycled through a holder kept in the view tag. Each row's
 * layout_bank carries its position as a tag and forwards clicks to one shared listener, which can
 * read that tag to find the card. setData swaps in a new list and refreshes the list view.
 */
package cash.payment.zhiduojin.base.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cash.payment.zhiduojin.base.BaseBean.BankCardBean;
import cash.payment.zhiduojin.base.R;
import cash.payment.zhiduojin.base.Util.Utils;

import java.util.List;

public class BankCardListAdapter extends BaseAdapter {
    private List<BankCardBean> beanList;
    private Context context;
    private View.OnClickListener seeMoretListener;

    /**
     * The list may be null; getCount then reports 0 rows.
     */
    public BankCardListAdapter(List<BankCardBean> beanList, Context context,
                               View.OnClickListener seeMoretListener) {
        this.beanList = beanList;
        this.context = context;
        this.seeMoretListener = seeMoretListener;

    }
    /**
     * Stores the caller's list reference directly, so later changes to that list show only after
     * another setData or notifyDataSetChanged.
     */
    public void setData(List<BankCardBean> list) {
        this.beanList = list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return beanList == null ? 0 : beanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Indexes the list directly, so it is valid only for positions below getCount.
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        // A new row is inflated and its child views are looked up once; recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.bankcard_listitem_activity, null);
            viewHodler = new ViewHodler();
            viewHodler.bankName= (TextView) convertView.findViewById(R.id.bankName);
            viewHodler.bankCardNumber = (TextView) convertView.findViewById(R.id.bankCardNumber);
            viewHodler.layout_bank= (LinearLayout) convertView.findViewById(R.id.layout_bank);
            viewHodler.reviseBank= (TextView) convertView.findViewById(R.id.leaseback_protocol);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        if(!Utils.isEmpty(this.beanList.get(position).getBankName())){
            viewHodler.bankName.setText(this.beanList.get(position).getBankName());
        } else {
            // An empty bank name falls back to the generic label "银行卡".
            viewHodler.bankName.setText("银行卡");
        }
        if(!Utils.isEmpty(this.beanList.get(position).getBankCardNumber())) {
            // The raw number is passed through Utils.ChangeToBankCard for display; an empty number
            // leaves the field blank.
            viewHodler.bankCardNumber.setText(Utils.ChangeToBankCard(this.beanList.get(position).getBankCardNumber()));
        } else {
            viewHodler.bankCardNumber.setText("");
        }
        viewHodler.reviseBank.setVisibility(View.VISIBLE);
        // This repeats the emptiness test inline: a null or "" number shows "添加", and anything
        // else shows "修改".
        if(this.beanList.get(position).getBankCardNumber()==null || this.beanList.get(position).getBankCardNumber().equals("")){
            viewHodler.reviseBank.setText("添加");
        }else{
            viewHodler.reviseBank.setText("修改");
        }
        // The tag is reset on every bind because a recycled row may now show a different position
        // than before.
        viewHodler.layout_bank.setTag(position);
        viewHodler.layout_bank.setOnClickListener(seeMoretListener);
        return convertView;
    }

    class ViewHodler {
        LinearLayout layout_bank;
        TextView bankName,bankCardNumber,reviseBank;
    }
}
