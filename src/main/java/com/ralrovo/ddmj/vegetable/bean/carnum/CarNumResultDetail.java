/*
 * Single-field holder whose data member maps the JSON key "data" to a CarNumResultDetailData.
 */
package com.ralrovo.ddmj.vegetable.bean.carnum;

public class CarNumResultDetail {
    private CarNumResultDetailData data;

    public CarNumResultDetailData getData() {
        return data;
    }

    public void setData(CarNumResultDetailData data) {
        this.data = data;
    }
}
