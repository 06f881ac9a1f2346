/*
 * Turns integer order status codes into Chinese display labels. The static block fills one shared
 * SparseArray with eleven entries, codes -1 through 9, when the class is first loaded. After that,
 * getOrderStateInfo only reads the map.
 */
package com.ralrovo.ddmj.five.data;

import android.util.SparseArray;

/**
 * 订单状态描述
 * <p>
 * -1->取消订单；</br>
 * 0->已下单，未测量
 * 1->已下单，已测量；
 * 2->已支付，未测量
 * 3->已支付，已测量
 * 4->厂家备货中；
 * 5->厂家已发货；
 * 6->已备齐；
 * 7->配送安装；
 * 8->已验收；
 * 9->已回访；
 */

public class OrderState {

    private static SparseArray<String> orderState = new SparseArray<>();

    static {
        orderState.put(-1,"取消订单");
        orderState.put(0,"已下单，未测量");
        orderState.put(1,"已下单，已测量");
        orderState.put(2,"已支付，未测量");
        orderState.put(3,"已支付，已测量");
        orderState.put(4,"厂家备货中");
        orderState.put(5,"厂家已发货");
        orderState.put(6,"已备齐");
        orderState.put(7,"配送安装");
        orderState.put(8,"已验收");
        orderState.put(9,"已回访");
    }

    /**
     * A lookup in the map. For example, 8 gives "已验收" and -1 gives "取消订单". Any code outside -1..9,
     * such as 10, gives null because SparseArray.get returns null for a missing key, so callers
     * must check for null before showing the result.
     */
    public static String getOrderStateInfo(int state) {
        return orderState.get(state);
    }
}
