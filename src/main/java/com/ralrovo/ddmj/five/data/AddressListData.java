/*
 * Reply for SettingRequest.getAddressList, where the addresses are read from result.list and each
 * entry is an AddressWrapper.
 */
package com.ralrovo.ddmj.five.data;

import com.ralrovo.ddmj.uncle.data.Common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * [获取地址列表]
 */

public class AddressListData extends Common {
    public Result result;

    public class Result implements Serializable {
        public ArrayList<AddressWrapper> list;
    }
}
