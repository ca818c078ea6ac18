package com.velletix.bigdata.net;

/** The vendor's addresses, all on one base; {…} stands for the trade number or the phone number. */
public class UrlConfiguration {
    private static final String BASE = "https://api.vendor.example/data/api";
    private static final UrlConfiguration instance = new UrlConfiguration();

    public static UrlConfiguration getInstance() {
        return instance;
    }

    public String getBankListUrl() {
        return BASE + "/bank/list";
    }

    public String getBankLoginUrl() {
        return BASE + "/bank/login/";
    }

    public String getCreateTaskUrl() {
        return BASE + "/task/create";
    }

    public String getStatusUrl() {
        return BASE + "/task/status/{tradeNo}";
    }

    public String getVerifyUrl() {
        return BASE + "/task/verify/{tradeNo}";
    }

    public String getPhoneLocationUrl() {
        return BASE + "/phone/location/{phone}";
    }
}
