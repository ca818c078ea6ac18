package cash.payment.zhiduojin.base.HttpClient;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

public interface RequestCallBack {
    void requestBegin();

    void requestSuccess(JSONObject obj);

    void requestError(JSONObject obj);

    void requestFailure(IOException e);

    void requestEnd();
}
