package cash.payment.zhiduojin.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import cash.payment.zhiduojin.base.Fragment.CusFragment;
import cash.payment.zhiduojin.base.Fragment.MsgFragment;
import cash.payment.zhiduojin.base.Fragment.UserFragent;

/**
 * The launcher: three tabs, 首页 (CusFragment), 公告 (MsgFragment) and 我的 (UserFragent). A tab's view is built anew
 * each time it is shown (attach), as the fragments read the login and query the server there; the others stay in
 * the manager, detached, so results still reach the fragment that asked.
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {
    private final Fragment[] tabs = {new CusFragment(), new MsgFragment(), new UserFragent()};
    private final int[] tabIds = {R.id.tab_home, R.id.tab_msg, R.id.tab_user};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_main);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            transaction.add(R.id.main_container, tabs[i]);
            if (i > 0) {
                transaction.detach(tabs[i]);
            }
        }
        transaction.commit();
        RadioGroup tabBar = (RadioGroup) findViewById(R.id.main_tabs);
        tabBar.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (tabIds[i] == checkedId) {
                transaction.attach(tabs[i]);
            } else {
                transaction.detach(tabs[i]);
            }
        }
        transaction.commit();
    }
}
