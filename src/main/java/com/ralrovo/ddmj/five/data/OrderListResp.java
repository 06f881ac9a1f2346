/*
 * Reply for SettingRequest.getOrderList, read as result.list. Each OrderList groups the item lines
 * of one user order with that order's summary. Order carries per-item ids, counts, prices and
 * names. UserOrdersData carries the order set id, state codes, item total and item names.
 * OrderDetailResp reuses OrderWrapper and UserOrders.
 */
package com.ralrovo.ddmj.five.data;

import com.ralrovo.ddmj.uncle.data.Common;

import java.util.ArrayList;

/**
 * [订单列表反馈]
 */

public class OrderListResp extends Common {
    public OrderListResult result;

    public class OrderListResult {
        public ArrayList<OrderList> list;
    }

    /**
     * order holds many item lines, while user_order is the single summary for them.
     */
    public class OrderList {
        public ArrayList<OrderWrapper> order;
        public UserOrders user_order;
    }

    public class UserOrders {
        public long id;
        public UserOrdersData data;

    }

    public class OrderWrapper {
        public long id;
        public Order data;
    }

    /**
     * Has the same ids, counts and prices as FillOrderResp.OrderInfo, plus spec1, project_name,
     * function_room and group_name.
     */
    public class Order {
        public long shopping_cart_group_id;//": 1,
        public long item_id;//": 1,
        public long item_spec_id;//": 1,
        public long order_set_id;//": 1,
        public long user_order_id;//": 1,
        public int order_type;//": 1,
        public int total_count;//": 3,
        public int public_price;//":1,
        public int real_price;//": 22,
        public int settlement_price;//": 0,
        public int is_selected;//": 2,
        public int state;//": 8,
        public String name;//": "箱",
        public String sub_name;//": "箱",
        public String spec1;//": "箱",
        public String project_name;
        public String function_room;
        public String group_name;

        public ArrayList<String> title_pics;
    }

    public class UserOrdersData {
        public String coupon_info;//": "",
        /**
         * order_set_id is a long here, while SettingRequest.goPay2 takes orderSetId as a String,
         * so the value must be converted to text before it is passed there.
         */
        public long order_set_id;//": 62,
        public int state;//": 2,
        public int item_total_price;//": 208,
        /**
         * Shares its name with the order_status parameter that SettingRequest.updateOrderState
         * posts, always as 8, which is the code OrderState labels 已验收.
         */
        public int order_status;
        /**
         * A list of names, unlike the single name string on each Order.
         */
        public ArrayList<String> name;//名字
    }
}
