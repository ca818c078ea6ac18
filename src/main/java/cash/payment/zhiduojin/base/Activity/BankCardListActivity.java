package cash.payment.zhiduojin.base.Activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cash.payment.zhiduojin.base.Adapter.BankCardListAdapter;
import cash.payment.zhiduojin.base.BaseBean.BankCardBean;
import cash.payment.zhiduojin.base.HttpClient.HttpManager;
import cash.payment.zhiduojin.base.R;
import cash.payment.zhiduojin.base.Util.EditDialog;
import cash.payment.zhiduojin.base.Util.PublicBankDialog;
import cash.payment.zhiduojin.base.Util.Utils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The customer's bank cards; 添加/修改 on a row asks for the card number and binds it. */
public class BankCardListActivity extends Activity {
    private String customerId;
    private BankCardListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.bankcard_list_activity);
        customerId = getSharedPreferences("data", MODE_PRIVATE).getString("customerId", "");
        ((TextView) findViewById(R.id.title)).setText("银行卡");
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new BankCardListAdapter(null, this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastClick()) {
                    askCardNumber((BankCardBean) adapter.getItem((Integer) v.getTag()));
                }
            }
        });
        ((ListView) findViewById(R.id.bank_list)).setAdapter(adapter);
        loadCards();
    }

    private Map<String, Object> customer() {
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        return map;
    }

    private void loadCards() {
        HttpManager.getManager().postRequest(customer(), "https://203.0.113.1:7011/customer/api/getBankCardList", new PublicBankDialog.AlertOnError(this) {
            @Override
            public void requestSuccess(JSONObject obj) {
                List<BankCardBean> cards = new Gson().fromJson(obj.getString("data"), new TypeToken<List<BankCardBean>>() {
                }.getType());
                adapter.setData(cards);
            }
        });
    }

    private void askCardNumber(BankCardBean card) {
        final EditDialog editDialog = new EditDialog(this);
        editDialog.setTitle("请输入银行卡号");
        editDialog.setMessage(card.getBankName());
        editDialog.setYesOnclickListener("确定", new EditDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String number) {
                editDialog.dismiss();
                Map<String, Object> map = customer();
                map.put("bankCardNumber", number);
                HttpManager.getManager().postRequest(map, "https://203.0.113.1:7011/customer/api/bindBankCard",
                        new PublicBankDialog.AlertOnError(BankCardListActivity.this) {
                            @Override
                            public void requestSuccess(JSONObject obj) {
                                setResult(200);
                                loadCards();
                            }
                        });
            }
        });
        editDialog.setNoOnclickListener("取消", new EditDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                editDialog.dismiss();
            }
        });
        editDialog.show();
    }
}
