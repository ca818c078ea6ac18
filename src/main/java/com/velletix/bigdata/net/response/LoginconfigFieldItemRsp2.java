/*
 * Plain holder for one input field's text attributes and a boolean showClear flag, with no Parcel
 * support. LoginconfigGroupRsp keeps a list of these as its fields.
 */
package com.velletix.bigdata.net.response;

public class LoginconfigFieldItemRsp2 {
    private String name;
    private String label;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowClear(boolean showClear) {
        this.showClear = showClear;
    }

    private String type;
    private String require;
    /**
     * Starts as an empty string rather than null, so getInputvalue returns "" until a value is
     * set. setInputvalue(null) can still make it null.
     */
    private String inputvalue = "";
    private String selectSubarea;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getRequire() {
        return require;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInputvalue() {
        return inputvalue;
    }

    public void setRequire(String require) {
        this.require = require;
    }

    public void setSelectSubarea(String selectSubarea) {
        this.selectSubarea = selectSubarea;
    }

    public boolean isShowClear() {
        return showClear;
    }

    /**
     * Defaults to false until setShowClear is called.
     */
    private boolean showClear;

    public void setInputvalue(String inputvalue) {
        this.inputvalue = inputvalue;
    }
}
