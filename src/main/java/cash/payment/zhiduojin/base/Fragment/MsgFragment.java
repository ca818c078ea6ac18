/*
 * Shows a screen with two tabs and an image banner across the top. onCreateView inflates the
 * layout and then calls setView, init and setBanners in that order. setView binds the views and
 * gives the pager an adapter built on the child fragment manager. init keeps the radio buttons and
 * the pager pages in step. setBanners posts a request, and its success callback fills imagesdata.
 * It then sends message 0x128 to handler, which reads that shared array and builds the banner
 * pages.
 */
package cash.payment.zhiduojin.base.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cash.payment.zhiduojin.base.Adapter.MsgFragmentAdapter;
import cash.payment.zhiduojin.base.BaseBean.BeannerBean;
import cash.payment.zhiduojin.base.HttpClient.HttpManager;
import cash.payment.zhiduojin.base.HttpClient.RequestCallBack;
import cash.payment.zhiduojin.base.R;
import cash.payment.zhiduojin.base.Util.NetworkImageHolderView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgFragment extends Fragment {
    private String TAG = "MsgFragment";
    private ViewPager   viewPager;
    private TextView indicator1,indicator2;
    private RadioButton radioButton1,radioButton2;
    private RadioGroup  radioGroup;
    private FragmentManager fm;
    private MsgFragmentAdapter mAdapter;
    //輪播圖
    private ConvenientBanner convenientBanner;
    private List<String> networkImages;
    /**
     * Written by the request's success callback and read by handler on message 0x128. Each
     * non-empty response replaces it with a new array.
     */
    private String[] imagesdata;
    protected ImageLoader imageLoader;
    /**
     * Grows by one entry per banner item on each successful response. Nothing in the shown code
     * clears it.
     */
    private List<BeannerBean.DataBean> dataBeanList;
    //接收请求结果的消息
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Codes 0x124 and 0x129 are accepted and ignored.
                case 0x124:
                    break;
                case 0x128:
                    if(imagesdata!=null){
                        // Arrays.asList returns a fixed-size list view backed by imagesdata, not a
                        // copy.
                        networkImages = Arrays.asList(imagesdata);
                        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                            @Override
                            public NetworkImageHolderView createHolder() {
                                return new NetworkImageHolderView();
                            }
                        }, networkImages)
                                .setPageIndicator(new int[]{R.drawable.ponit_normal, R.drawable.point_select})
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    }
                    break;
                case 0x129:
                    break;
                default:
                    // Any other code shows msg.obj as a long toast, so such messages must carry a
                    // non-null obj or toString throws.
                    Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.msg_fragment_activity,container,false);
        // setView must run first: init uses radioGroup and viewPager, and setBanners relies on
        // convenientBanner and dataBeanList, all of which are assigned there.
        setView(view);
        init();
        setBanners();
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG,"onStart==========");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG,"onPause==========");

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG,"onResume==========");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG,"onDestroy==========");
    }

    public void setView(View view){
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText("公告");
        viewPager  = (ViewPager) view.findViewById(R.id.viewPager);
        radioGroup = (RadioGroup)view.findViewById(R.id.radioGroup);
        indicator1 = (TextView) view.findViewById(R.id.indicator1);
        indicator2 = (TextView)view.findViewById(R.id.indicator2);
        radioButton1 = (RadioButton) view.findViewById(R.id.radioButton1);
        radioButton2 = (RadioButton) view.findViewById(R.id.radioButton2);
        // The child fragment manager keeps the pager's pages nested inside this fragment's
        // lifecycle.
        fm = getChildFragmentManager();
        mAdapter = new MsgFragmentAdapter(fm);
        viewPager.setAdapter(mAdapter);

        convenientBanner = (ConvenientBanner)view.findViewById(R.id.convenientBanner);
        imageLoader = ImageLoader.getInstance();
        // Initializes the shared ImageLoader singleton with the default configuration for the host
        // activity.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        dataBeanList = new ArrayList<>();
    }
    private void setBanners(){
        // The map is empty, so the banner request is posted with no parameters.
        Map<String, Object> map = new HashMap<>();
        HttpManager.getManager().postRequest(map, "https://203.0.113.10:7011/news/api/getBanners", new RequestCallBack() {
            @Override
            public void requestBegin() {
                Log.i(TAG,"requestBegin==========");
            }

            @Override
            public void requestFailure(IOException e) {
                Log.i(TAG,"requestFailure======"+e);

            }

            @Override
            public void requestSuccess(JSONObject obj) {
                Log.i(TAG,"setBanners======"+obj.toString());
                // getJSONArray returns null when the response has no "data" key, which the checks
                // below handle.
                JSONArray jsonArray = obj.getJSONArray("data");
                if(jsonArray!=null&&jsonArray.size()>=0){
                    // Only a non-empty array updates the banner, so an empty list leaves the
                    // current pages untouched.
                    if (jsonArray != null && jsonArray.size() > 0) {
                        // The array is sized to the item count; for example, three items give a
                        // length of 3, filled at indices 0 to 2.
                        imagesdata = new String[jsonArray.size()];
                        for (int i=0;i<jsonArray.size();i++){
                            JSONObject jsonmsg = jsonArray.getJSONObject(i);
                            BeannerBean.DataBean beannerBean=new BeannerBean.DataBean();
                            beannerBean.setImageUrl(jsonmsg.getString("imageUrl"));
                            dataBeanList.add(beannerBean);
                            imagesdata[i] = beannerBean.getImageUrl();
                        }
                        // The views are not changed here; the message defers banner building to
                        // handler's thread.
                        Message msg1 = handler.obtainMessage();
                        msg1.what = 0x128;
                        msg1.sendToTarget();
                    }
                }


            }

            @Override
            public void requestError(JSONObject obj) {
                Log.i(TAG,"requestError==setBanners===="+obj.toString());

            }

            @Override
            public void requestEnd() {
                Log.i(TAG,"requestEnd======");

            }
        });
    }

    /**
     * Returns both tabs to the unselected look: indicators hidden and text in the normal color.
     * Callers then highlight exactly one tab.
     */
    private void  initState(){
        indicator1.setVisibility(View.INVISIBLE);
        indicator2.setVisibility(View.INVISIBLE);
        radioButton1.setTextColor(getResources().getColor(R.color.home_text_color));
        radioButton2.setTextColor(getResources().getColor(R.color.home_text_color));
    }
    public void init(){
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Resetting first ensures the previously selected tab loses its highlight before
                // the new one gains it.
                initState();
                switch (checkedId){
                    case R.id.radioButton1:
                        // If the page actually changes, onPageSelected below also fires and
                        // applies the same highlighting, so both paths end in the same state.
                        viewPager.setCurrentItem(0);
                        indicator1.setVisibility(View.VISIBLE);
                        radioButton1.setTextColor(getResources().getColor(R.color.theme_Color));
                        break;
                    case R.id.radioButton2:
                        viewPager.setCurrentItem(1);
                        indicator2.setVisibility(View.VISIBLE);
                        radioButton2.setTextColor(getResources().getColor(R.color.theme_Color));
                        break;
                    default:
                        break;
                }
            }
        });
        // Keeps the tab styling in step when the user swipes. It changes only colors and
        // indicators, not which RadioButton is checked.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                initState();
                // Positions 0 and 1 map to the two tabs. Any other position leaves both tabs in
                // the reset state.
                switch (position){
                    case 0:
                        indicator1.setVisibility(View.VISIBLE);
                        radioButton1.setTextColor(getResources().getColor(R.color.theme_Color));
                        break;
                    case 1:
                        indicator2.setVisibility(View.VISIBLE);
                        radioButton2.setTextColor(getResources().getColor(R.color.theme_Color));
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
