/*
 * Reply for the cart calls in SettingRequest: getShoppingCarList, uploadOrders and unselectOrder
 * all decode into it. result.shopping_cart holds the totals. result.orders_by_group.list holds the
 * cart by group, and each ShoppingCarOrderList pairs a CartGroup (id, uid, group_name) with that
 * group's Orders. Each Order wraps an OrderData with the item, spec, project and group ids, the
 * count, three int prices and the selection state.
 */
package com.ralrovo.ddmj.five.data;

import com.ralrovo.ddmj.uncle.data.Common;

import java.util.ArrayList;

/**
 * [购物车反馈]
 */

public class ShoppingCarResp extends Common {
    public ShoppingCarResult result;

    public class ShoppingCarResult {
        public ArrayList<ShoppingCart> shopping_cart;
        public OrderByGroup orders_by_group;
    }

    public class OrderByGroup {
        public ArrayList<ShoppingCarOrderList> list;
    }

    /**
     * A group and its orders travel together, so the group name shown for a set of orders comes
     * from cart_group.data.group_name.
     */
    public class ShoppingCarOrderList {
        public CartGroup cart_group;
        public ArrayList<Order> orders;
    }

    public class CartGroup {
        public long id;//": 1,
        public long uid;// ": 1,
        public GroupName data;
    }

    public class GroupName {
        public String group_name;//": "客户A-0223",
    }

    public class Order {
        public long id;//": 1,
        public OrderData data;
        public long uid;//": 1,
        public long created_at;//": 1486125768247
    }

    public class OrderData {
        public long item_id;//": 1,
        public long item_spec_id;//": 1,
        public long project_id;//;": 1,
        /**
         * orderId is the only camel-case name among these otherwise snake_case fields.
         */
        public long orderId;//;": 67,
        public long shopping_cart_group_id;//;": 1,
        public int order_type;//": 1,
        public int total_count;//": 1,
        public int public_price;//": 1200,
        public int real_price;//": 1000,
        public int settlement_price;//": 0,
        public int is_selected;//": 2,//1->目前未被用户选择；2->用户有意购买，点击结算；
        public int state;//": 1,
        public String name;//": "现代意大利简约布艺沙发",
        public String sub_name;//": "意大利潮流风",
        public String spec1;//": "G",
        public ArrayList<String> title_pics;

        /**
         * A boolean that starts true on construction and is separate from the int is_selected.
         * SettingRequest sends neither value, because uploadOrders and unselectOrder take the
         * order ids as one string.
         */
        public boolean select = true;
    }

    public class ShoppingCart {
        public ShoppingCartData data;
    }

    /**
     * shopping_cart is a list, so the cart total is read from the data of one of its elements.
     */
    public class ShoppingCartData {
        public int real_total_price;//": 2300
    }
}
