/*
 * Binds system-message DataBean items to rows showing the full title, shortened content and a
 * formatted time. Rows reuse a holder stored in the view tag. Each row's msg_btn carries its
 * position as a tag and sends clicks to one shared listener, and setData replaces the backing list
 * and refreshes.
 */
package cash.payment.zhiduojin.base.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cash.payment.zhiduojin.base.BaseBean.SystemMsgBean;
import cash.payment.zhiduojin.base.R;
import cash.payment.zhiduojin.base.Util.DateUtil;

import java.util.List;

public class SytemMsgAdapter extends BaseAdapter {
    private List<SystemMsgBean.DataBean> beanList;
    private Context context;
    private View.OnClickListener seeMoretListener;

    /**
     * The list may be null; getCount then treats it as empty.
     */
    public SytemMsgAdapter(List<SystemMsgBean.DataBean> beanList, Context context,
                        View.OnClickListener seeMoretListener) {
        this.beanList = beanList;
        this.context = context;
        this.seeMoretListener = seeMoretListener;

    }
    /**
     * Stores the reference as given and asks the list view to rebind.
     */
    public void setData(List<SystemMsgBean.DataBean> list) {
        this.beanList = list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return beanList == null ? 0 : beanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Works only for positions below getCount.
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.system_item_activity, null);
            viewHodler = new ViewHodler();
            viewHodler.headline = (TextView) convertView.findViewById(R.id.msg_headline);
            viewHodler.msg_content = (TextView) convertView.findViewById(R.id.msg_content);
            viewHodler.msg_time=(TextView) convertView.findViewById(R.id.msg_time);
            viewHodler.msg_btn= (TextView) convertView.findViewById(R.id.msg_btn);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        // Unlike the content, the title is shown in full and not shortened.
        viewHodler.headline.setText(this.beanList.get(position).getTitle());
        // Content over 31 characters is cut to 31 and followed by four dots. A 50-character text,
        // for example, becomes 35 characters, and shorter text shows unchanged.
        if(this.beanList.get(position).getContent().length()>31){
            viewHodler.msg_content.setText(this.beanList.get(position).getContent().substring(0, 31) +"....");
        }else {
            viewHodler.msg_content.setText(this.beanList.get(position).getContent());
        }
        // createTime is formatted through DateUtil on each bind.
        viewHodler.msg_time.setText(DateUtil.strChangeNormalStrMsg(this.beanList.get(position).getCreateTime()));
        // The tag is rewritten on each bind so that a recycled row reports its current position.
        viewHodler.msg_btn.setTag(position);
        viewHodler.msg_btn.setOnClickListener(seeMoretListener);
        return convertView;
    }

    class ViewHodler {
        TextView headline,msg_content,msg_time,msg_btn;
    }
}
