package com.velletix.bigdata.base;

public interface ToastView {
    void showToast(String message);
}
