/*
 * Reply for SettingRequest.orderDetail. It reuses OrderListResp.OrderWrapper and
 * OrderListResp.UserOrders, but here user_order is a list, whereas OrderListResp.OrderList holds a
 * single UserOrders.
 */
package com.ralrovo.ddmj.five.data;

import com.ralrovo.ddmj.uncle.data.Common;

import java.util.ArrayList;

/**
 * [订单详情回复]
 */

public class OrderDetailResp extends Common {
    public OrderDetailResult result;

    public class OrderDetailResult {
        public ArrayList<OrderListResp.OrderWrapper> order;
        public ArrayList<AddressWrapper> order_address;
        public ArrayList<OrderListResp.UserOrders> user_order;
    }
}
