/*
 * Generic request envelope shaped for Gson: a context string, type, subtype, user id and a string
 * map form the serialized body, while a typed param is held beside them.
 */
package com.velletix.bigdata.net.request;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class HttpRequest<RequestBody> {
    /**
     * context starts as an empty string, so Gson writes it even when nothing was assigned, while
     * null fields such as map are omitted by default.
     */
    @SerializedName("context")
    private String context = "";
    /**
     * transient keeps param out of Gson's default serialization, so it never appears in the JSON
     * produced from this object.
     */
    private transient RequestBody param;
    private String type;
    private String subtype;
    private String user_id;
    private HashMap<String, String> map;

    public String getContext() {
        return context;
    }

    public HashMap<String, String> getMap() {
        return map;
    }

    public RequestBody getParam() {
        return param;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }

    public void setParam(RequestBody param) {
        this.param = param;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
