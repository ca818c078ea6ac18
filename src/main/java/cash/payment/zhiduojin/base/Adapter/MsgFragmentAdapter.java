package cash.payment.zhiduojin.base.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cash.payment.zhiduojin.base.Fragment.MsgListFragment;

/** The announcements page's two lists: my messages, then system messages. */
public class MsgFragmentAdapter extends FragmentPagerAdapter {

    public MsgFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return MsgListFragment.newInstance(position == 1);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
