package com.ralrovo.ddmj.vegetable.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * One row of the building / unit / room picker; the wheel shows msg.
 */
public class SelectBean implements IPickerViewData {
    private String id;
    private String msg;

    public void setId(String id) {
        this.id = id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String getPickerViewText() {
        return msg;
    }
}
