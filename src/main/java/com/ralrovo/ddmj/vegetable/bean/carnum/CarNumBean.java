/*
 * Unlike the other beans here, result is directly an array of CarNumResultDetail entries, not an
 * object that wraps a list.
 */
package com.ralrovo.ddmj.vegetable.bean.carnum;

import com.ralrovo.ddmj.uncle.data.Common;

import java.util.ArrayList;

public class CarNumBean extends Common{

    /**
     * Declared as ArrayList, so Gson builds that concrete type for the JSON array.
     */
    private ArrayList<CarNumResultDetail> result;

    public ArrayList<CarNumResultDetail> getResult() {
        return result;
    }

    public void setResult(ArrayList<CarNumResultDetail> result) {
        this.result = result;
    }
}
