/*
 * Holds a named group of LoginconfigFieldItemRsp2 fields with its own label, type, require,
 * inputvalue and selectSubarea strings. It extends ChannelRsp and reports selectSubarea as its
 * channel, so code working through ChannelRsp gets that value. It does not implement Parcelable.
 */
package com.velletix.bigdata.net.response;

import java.util.List;

public class LoginconfigGroupRsp extends ChannelRsp {
    private String name;
    private String type;
    private String label;
    private String require;
    private String inputvalue;
    private String selectSubarea;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFields(List<LoginconfigFieldItemRsp2> fields) {
        this.fields = fields;
    }

    private List<LoginconfigFieldItemRsp2> fields;

    public String getLabel() {
        return label;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRequire() {
        return require;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getInputvalue() {
        return inputvalue;
    }

    public void setRequire(String require) {
        this.require = require;
    }

    public String getSelectSubarea() {
        return selectSubarea;
    }

    public void setInputvalue(String inputvalue) {
        this.inputvalue = inputvalue;
    }

    public List<LoginconfigFieldItemRsp2> getFields() {
        return fields;
    }

    public void setSelectSubarea(String selectSubarea) {
        this.selectSubarea = selectSubarea;
    }

    @Override
    public String getChannel() {
        // Delegates to getSelectSubarea, so the channel is null until setSelectSubarea is called.
        return getSelectSubarea();
    }
}
