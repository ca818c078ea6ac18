/*
 * Stand-in for the face-check SDK's AuthBuilder (a device-and-identity service, com.authreal.api, not served by any
 * registry). In place of the camera check, faceAuth asks for the name and the ID number in a plain dialog and answers
 * {"result_auth":"T","id_name":...,"id_no":...} with what was typed, {"result_auth":"F"} when the name or the ID number
 * is left empty, or {"ret_code":"900001","ret_msg":...} when cancelled.
 */
package com.authreal.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthBuilder {
    private final String orderId;
    private final OnResultListener listener;

    public AuthBuilder(String orderId, String authKey, String urlNotify, OnResultListener listener) {
        this.orderId = orderId;
        this.listener = listener;
    }

    public void faceAuth(Activity activity) {
        final EditText name = new EditText(activity);
        name.setHint("姓名");
        final EditText idNumber = new EditText(activity);
        idNumber.setHint("身份证号");
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(name);
        form.addView(idNumber);
        new AlertDialog.Builder(activity).setTitle("实名认证").setView(form).setCancelable(false)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String typedName = name.getText().toString().trim();
                        String typedNumber = idNumber.getText().toString().trim();
                        if (typedName.isEmpty() || typedNumber.isEmpty()) {
                            answer("result_auth", "F"); // a check that saw nobody fails
                        } else {
                            answer("result_auth", "T", "id_name", typedName, "id_no", typedNumber);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer("ret_code", "900001", "ret_msg", "用户取消认证");
                    }
                }).show();
    }

    private void answer(String... keysAndValues) {
        JSONObject result = new JSONObject();
        try {
            result.put("order_id", orderId);
            for (int i = 0; i < keysAndValues.length; i += 2) {
                result.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onResult(result.toString());
    }
}
