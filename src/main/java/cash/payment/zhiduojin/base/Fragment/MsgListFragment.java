package cash.payment.zhiduojin.base.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cash.payment.zhiduojin.base.Activity.myMsgDetailsActivity;
import cash.payment.zhiduojin.base.Adapter.MymsgAdapter;
import cash.payment.zhiduojin.base.Adapter.SytemMsgAdapter;
import cash.payment.zhiduojin.base.BaseBean.MymsgBean;
import cash.payment.zhiduojin.base.BaseBean.SystemMsgBean;
import cash.payment.zhiduojin.base.HttpClient.HttpManager;
import cash.payment.zhiduojin.base.R;
import cash.payment.zhiduojin.base.Util.PublicBankDialog;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A list of messages, the customer's own or the system's; an item opens its details, which mark it read. */
public class MsgListFragment extends Fragment {
    private static final String SYSTEM = "system";
    private boolean system;
    private BaseAdapter adapter;

    public static MsgListFragment newInstance(boolean system) {
        MsgListFragment fragment = new MsgListFragment();
        Bundle args = new Bundle();
        args.putBoolean(SYSTEM, system);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.msg_list_fragment, container, false);
        system = getArguments().getBoolean(SYSTEM);
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object item = adapter.getItem((Integer) v.getTag());
                int id = system ? ((SystemMsgBean.DataBean) item).getId() : ((MymsgBean.DataBean) item).getId();
                Intent details = new Intent(getActivity(), myMsgDetailsActivity.class);
                details.putExtra("msgID", String.valueOf(id));
                startActivityForResult(details, 100);
            }
        };
        adapter = system ? new SytemMsgAdapter(null, getActivity(), open) : new MymsgAdapter(null, getActivity(), open);
        ListView list = (ListView) view.findViewById(R.id.msg_list);
        list.setEmptyView(view.findViewById(R.id.msg_empty));
        list.setAdapter(adapter);
        loadMessages();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200) {
            loadMessages();
        }
    }

    private void loadMessages() {
        String customerId = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE).getString("customerId", "");
        if (!system && customerId.isEmpty()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        String url = system ? "https://203.0.113.17:7011/message/api/getSystemMessageList" : "https://203.0.113.17:7011/message/api/getMyMessageList";
        HttpManager.getManager().postRequest(map, url, new PublicBankDialog.AlertOnError(getActivity()) {
            @Override
            public void requestSuccess(JSONObject obj) {
                String data = obj.getString("data");
                if (system) {
                    List<SystemMsgBean.DataBean> list = new Gson().fromJson(data, new TypeToken<List<SystemMsgBean.DataBean>>() {
                    }.getType());
                    ((SytemMsgAdapter) adapter).setData(list);
                } else {
                    List<MymsgBean.DataBean> list = new Gson().fromJson(data, new TypeToken<List<MymsgBean.DataBean>>() {
                    }.getType());
                    ((MymsgAdapter) adapter).setData(list);
                }
            }
        });
    }
}
