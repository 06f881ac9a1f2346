/*
 * Reply for SettingRequest.goPay. Unlike most replies here, result is itself a list, and each
 * entry pairs an id with order-set data: type, coupon text, state and total price.
 */
package com.ralrovo.ddmj.five.data;

import com.ralrovo.ddmj.uncle.data.Common;

import java.util.ArrayList;

/**
 * [去后台结算反馈]
 */

public class GoPayResp extends Common {
    public ArrayList<GoPayWrapper> result;

    public class GoPayWrapper {
        public long id;//": 1,
        public GoPayData data;
    }

    public class GoPayData {
        public int order_set_type;//": 1,
        public String coupon_info;//": "",
        public int state;//": 2,
        public int total_price;//": 50
    }
}
