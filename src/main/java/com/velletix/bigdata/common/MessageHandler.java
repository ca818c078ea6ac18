package com.velletix.bigdata.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** A main-thread handler that passes its messages to a callback. */
public class MessageHandler extends Handler {
    private Callback callback;
    private Callback2 callback2;

    public MessageHandler(Callback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    public MessageHandler(Callback2 callback2) {
        super(Looper.getMainLooper());
        this.callback2 = callback2;
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) {
            callback.handleMessage(msg);
        } else if (callback2 != null) {
            callback2.onHandleMessage(msg);
        }
    }

    public interface Callback {
        void handleMessage(Message msg);
    }

    public interface Callback2 {
        void onHandleMessage(Message msg);
    }
}
