/*
 * Reply for SettingRequest.billing. result holds three lists, each entry pairing an id with a data
 * object: user_order with totals, order_list with one line per ordered item, and user_address
 * reusing AddressWrapper. The same id/data wrapper shape recurs across these reply classes.
 */
package com.ralrovo.ddmj.five.data;

import com.ralrovo.ddmj.uncle.data.Common;

import java.util.ArrayList;

/**
 * [填写订单返回]
 */

public class FillOrderResp extends Common {
    public FillOrderResult result;

    public class FillOrderResult {
        public ArrayList<UserOrderWrapper> user_order;
        public ArrayList<OrderListWrapper> order_list;
        public ArrayList<AddressWrapper> user_address;
    }

    public class OrderListWrapper {
        public long id;
        public OrderInfo data;
    }

    /**
     * One item line: ids that tie it to its cart group, item, spec, order set and user order, plus
     * its count, three int prices and its selection flag.
     */
    public class OrderInfo {
        public long shopping_cart_group_id;//": 1,
        public long item_id;//": 4,
        public long item_spec_id;//": 5,
        public long order_set_id;//": 5,
        public long user_order_id;//": 1,
        public int order_type;//": 1,
        public int total_count;//": 2,
        public int public_price;//": 50,
        public int real_price;//0,
        public int settlement_price;//": 0,
        public int is_selected;//": 1,
        public String name;//": "诺贝尔",
        public String sub_name;//": "德国瓷砖",
        public ArrayList<String> title_pics;
        public int state;//": 5
    }

    public class UserOrderWrapper {
        public long id;
        public UserOrder data;
    }

    /**
     * Totals for the whole user order, kept apart from the per-item lines in order_list.
     */
    public class UserOrder {
        public int total_price;//": 462,
        public int total_count;//": 4
    }
}
