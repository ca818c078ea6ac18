/*
 * Shows the lease-back record filter screen as a three-column grid of seven status titles. The
 * grid's list holds at most one selected title at a time. setView attaches the adapter over
 * listItem, then setData adds one unselected SizeBean per title and the item listener toggles
 * selection. The back icon closes the screen.
 */
package cash.payment.zhiduojin.base.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cash.payment.zhiduojin.base.Adapter.MyAdapter;
import cash.payment.zhiduojin.base.BaseBean.SizeBean;
import cash.payment.zhiduojin.base.R;

import java.util.ArrayList;

public class OrderQueryConditionActivity extends Activity implements View.OnClickListener {
    private TextView title;
    private ImageView img_back;
    /**
     * Grid positions follow this array's order, so position 0 is the "all" entry and positions 1
     * to 6 are the individual statuses.
     */
    private final String[] titles = {"全部", "审核中", "租赁中", "待放款", "已回购", "已驳回", "已拒绝"};
    private int maxLength = 0;
    ArrayList<SizeBean> listItem = new ArrayList<>();
    private GridView gridViewlx;
    private MyAdapter adapter;
    private int length = 5;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_query_activity);
        setView();
        setData();
    }

    private void setView() {
        this.title = findViewById(R.id.title);
        title.setText("回租记录");
        this.img_back = findViewById(R.id.img_back);
        this.img_back.setOnClickListener(this);
        this.gridViewlx = findViewById(R.id.my_gridview);
        // Scans listItem through findMaxLength and stores the result.
        maxLength = findMaxLength();
        // Three columns lay the seven titles out as rows of 3, 3 and 1.
        gridViewlx.setNumColumns(3);
        adapter = new MyAdapter(listItem, this);
        gridViewlx.setAdapter(adapter);
        gridViewlx.setOnItemClickListener(new ItemClickListener());
    }

    private void setData() {
        for (int i = 0; i < titles.length; i++) {
            SizeBean sizeBean = new SizeBean();
            sizeBean.setName(titles[i]);
            sizeBean.setNameIsSelect(false);
            listItem.add(sizeBean);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                this.finish();
                break;
        }
    }

    // 查询条件点击事件
    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Flips the tapped item and clears every other one, so at most one stays selected.
            // Tapping index 2 twice leaves none selected, and tapping 2 and then 4 leaves only 4
            // selected.
            SizeBean item = (SizeBean) parent.getItemAtPosition(position);
            item.setNameIsSelect(item.getNameIsSelect() ? false : true);
            for (int i = 0; i < listItem.size(); i++) {
                if (i != position) {
                    SizeBean bean = listItem.get(i);
                    bean.setNameIsSelect(false);
                }
            }
            // The adapter is told to redraw so the new selection shows.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the largest getNameLength() in listItem, or 0 when the list is empty; the <=
     * comparison just keeps the same maximum on ties.
     */
    private int findMaxLength() {
        int maxLength = 0;
        for (int i = 0; i < listItem.size(); i++) {
            SizeBean bean = listItem.get(i);
            if (maxLength <= bean.getNameLength()) {
                maxLength = bean.getNameLength();
            }
        }
        return maxLength;
    }
}
