package com.velletix.bigdata.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Tells when the soft keyboard opens or closes, from the visible height of the window. */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    private OnKeyboardChangeListener listener;
    private boolean shown;

    public KeyboardWatcher(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setOnKeyboardChangeListener(OnKeyboardChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int keyboardHeight = rootView.getHeight() - visible.bottom;
        boolean nowShown = keyboardHeight > rootView.getHeight() / 4;
        if (nowShown != shown && listener != null) {
            shown = nowShown;
            listener.onKeyboardChange(shown, keyboardHeight);
        }
    }

    public interface OnKeyboardChangeListener {
        void onKeyboardChange(boolean shown, int height);
    }
}
