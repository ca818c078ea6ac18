package com.velletix.bigdata.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.velletix.bigdata.common.MessageHandler;

/** The SDK's screens: set the layout, then initView and initData; uiHandler delivers to handleMessage. */
public abstract class BaseMVPActivity extends AppCompatActivity implements MessageHandler.Callback {
    public Handler uiHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uiHandler = new MessageHandler(this);
        setContentView(getLayoutId());
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    public abstract void handleMessage(Message msg);
}
