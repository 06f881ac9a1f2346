// Part of the stand-in for the app's HTTP backend (see BackendServer), which cannot be had here.
package backend;

import static backend.BackendServer.NOT_LOGGED_IN;
import static backend.BackendServer.fail;
import static backend.BackendServer.list;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.Store.empty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Cart, checkout, pay requests, user orders, addresses. */
final class ShopRoutes {

    private static final int NOT_CHOSEN = 1, CHOSEN = 2;

    private ShopRoutes() {
    }

    static void register(BackendServer s) {
        // Adds a package with a spec under a group; the same package and spec in the same group
        // adds to the count. project_id is the package's design room.
        s.route("biz/item/shopping_cart/new_order.json", r -> {
            Store.User u = r.store.user(r.str("uid"));
            if (u == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            Store.Pack k = r.store.pack(Store.num(r.str("item_id")));
            if (k == null) {
                return fail(20015, "套餐不存在");
            }
            Store.Spec spec = Store.spec(k, r.str("spec1"));
            if (spec == null) {
                return fail(20016, "请选择规格");
            }
            String groupName = empty(r.str("group_name"))
                    ? k.room.design.project_name + "-" + k.room.function_room : r.str("group_name");
            Store.CartGroup group = null;
            for (Store.CartGroup g : r.store.cart_groups) {
                if (g.uid == u.id && g.group_name.equals(groupName)) {
                    group = g;
                }
            }
            if (group == null) {
                group = new Store.CartGroup();
                group.id = r.store.newId();
                group.uid = u.id;
                group.group_name = groupName;
                r.store.cart_groups.add(group);
            }
            for (Store.CartOrder o : r.store.cart_orders) {
                if (o.uid == u.id && o.group_id == group.id && o.item_id == k.id && o.spec_id == spec.id) {
                    o.count++;
                    return ok(obj("id", o.id));
                }
            }
            Store.CartOrder o = new Store.CartOrder();
            o.id = r.store.newId();
            o.uid = u.id;
            o.group_id = group.id;
            o.item_id = k.id;
            o.spec_id = spec.id;
            o.project_id = k.room.id;
            o.count = 1;
            o.created_at = System.currentTimeMillis();
            r.store.cart_orders.add(o);
            return ok(obj("id", o.id));
        });

        s.route("biz/item/shopping_cart/show.json", r -> {
            Store.User u = r.store.user(r.str("uid"));
            return u == null ? fail(NOT_LOGGED_IN, "请先登录") : ok(cart(r.store, u.id));
        });

        s.route("biz/item/shopping_cart/select_orders.json", r -> choose(r, CHOSEN));
        s.route("biz/item/shopping_cart/unselect_orders.json", r -> choose(r, NOT_CHOSEN));

        s.route("biz/item/shopping_cart/remove_order.json", r -> {
            Store.User u = r.store.user(r.str("uid"));
            if (u == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            Set<Long> ids = ids(r.str("order_ids"));
            boolean removed = r.store.cart_orders.removeIf(o -> o.uid == u.id && ids.contains(o.id));
            if (!removed) {
                return fail(20017, "购物车中没有该商品");
            }
            dropEmptyGroups(r.store);
            return ok(null);
        });

        // CarNumBean: result is an array; item_count = pieces in the cart.
        s.route("app/item_count/in_shopping_cart.json", r -> {
            Store.User u = r.store.user(r.str("uid"));
            if (u == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            int count = 0;
            for (Store.CartOrder o : r.store.cart_orders) {
                if (o.uid == u.id) {
                    count += o.count;
                }
            }
            return ok(Collections.singletonList(obj("data", obj("item_count", count))));
        });

        // The chosen cart rows, their totals and the user's addresses (default first).
        s.route("biz/item/shopping_cart/billing.json", r -> {
            Store.User u = r.store.user(r.str("uid"));
            if (u == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            List<Store.CartOrder> chosen = chosen(r.store, u.id);
            if (chosen.isEmpty()) {
                return fail(20018, "您还没有选择商品哦");
            }
            int total = 0, count = 0;
            List<Object> rows = new ArrayList<>();
            for (Store.CartOrder o : chosen) {
                Store.Pack k = r.store.pack(o.item_id);
                Store.Spec spec = r.store.spec(o.spec_id);
                total += spec.real_price * o.count;
                count += o.count;
                Map<String, Object> data = line(k, spec, o.count, r.store.cartGroup(o.group_id).group_name);
                data.put("shopping_cart_group_id", o.group_id);
                data.put("is_selected", o.is_selected);
                rows.add(obj("id", o.id, "data", data));
            }
            return ok(obj("user_order", Collections.singletonList(obj("id", 0, "data", obj("total_price", total, "total_count", count))),
                    "order_list", rows,
                    "user_address", addresses(r.store, u.id)));
        });

        s.route("biz/billing/change_pay_type.json", r -> {
            Store.User u = r.store.user(r.str("uid"));
            if (u == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            int type = r.integer("order_pay_type", -1);
            if (type != 0 && type != 1) {
                return fail(20019, "支付方式不正确");
            }
            u.pay_type = type;
            return ok(null);
        });

        // Checkout: the chosen cart rows become an order set with one user order per cart group,
        // delivered to the user's default address; they leave the cart.
        s.route("biz/item/shopping_cart/order_set/go_to_pay.json", r -> {
            Store.User u = r.store.user(r.str("uid"));
            if (u == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            List<Store.CartOrder> chosen = chosen(r.store, u.id);
            if (chosen.isEmpty()) {
                return fail(20018, "您还没有选择商品哦");
            }
            Store.Address address = null;
            for (Store.Address a : r.store.addresses) {
                if (a.uid == u.id && (address == null || a.state == 1 && address.state != 1)) {
                    address = a;
                }
            }
            if (address == null) {
                return fail(20020, "请先添加收货地址");
            }
            Store.OrderSet set = new Store.OrderSet();
            set.id = r.store.newId();
            set.uid = u.id;
            r.store.orderSets.add(set);
            Map<Long, Store.UserOrder> byGroup = new LinkedHashMap<>();
            for (Store.CartOrder o : chosen) {
                Store.UserOrder uo = byGroup.get(o.group_id);
                if (uo == null) {
                    uo = new Store.UserOrder();
                    uo.id = r.store.newId();
                    uo.uid = u.id;
                    uo.order_set_id = set.id;
                    uo.order_status = 0;
                    uo.address_id = address.id;
                    uo.address = copy(address);
                    uo.group_name = r.store.cartGroup(o.group_id).group_name;
                    uo.created_at = System.currentTimeMillis();
                    byGroup.put(o.group_id, uo);
                    r.store.user_orders.add(uo);
                }
                Store.Line l = new Store.Line();
                l.id = r.store.newId();
                l.item_id = o.item_id;
                l.pack = r.store.pack(o.item_id);
                l.spec = r.store.spec(o.spec_id);
                l.spec1 = l.spec.spec1;
                l.count = o.count;
                l.user_order_id = uo.id;
                uo.lines.add(l);
                set.total_price += l.spec.real_price * l.count;
            }
            r.store.cart_orders.removeAll(chosen);
            dropEmptyGroups(r.store);
            return ok(Collections.singletonList(obj("id", set.id, "data", obj("order_set_type", 1, "coupon_info", "",
                    "state", set.state, "total_price", set.total_price))));
        });

        // A pay request for an unpaid order set: WeChat PayReq fields and an Alipay order string.
        // Nothing is paid here; the order stays unpaid.
        s.route("biz/item/shopping_cart/order_set/go_to_pay2.json", r -> {
            Store.User u = r.store.user(r.str("uid"));
            if (u == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            Store.OrderSet set = r.store.orderSet(Store.num(r.str("order_set_id")));
            if (set == null || set.uid != u.id) {
                return fail(20021, "订单不存在");
            }
            for (Store.UserOrder o : r.store.user_orders) {
                if (o.order_set_id == set.id && o.order_status != 0 && o.order_status != 1) {
                    return fail(20024, "该订单已支付");
                }
            }
            int type = r.integer("order_pay_type", -1);
            if (type != 0 && type != 1) {
                return fail(20019, "支付方式不正确");
            }
            set.pay_type = type;
            set.pay_source = r.str("pay_source");
            long now = System.currentTimeMillis();
            String prepay = "wx" + now + set.id;
            String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
            String timestamp = String.valueOf(now / 1000);
            String alipay = "app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + set.id + "\",\"total_amount\":\""
                    + set.total_price + "\",\"subject\":\"订单定金\"}&charset=utf-8&method=alipay.trade.app.pay"
                    + "&sign_type=RSA2&timestamp=" + timestamp + "&version=1.0";
            // Both signatures differ from the real payment services. Alipay expects order_info to
            // end in an RSA2 signature of its parameters, but this stub appends the hex of the
            // string's hashCode. WeChat Pay expects a keyed MD5 or HMAC-SHA256 signature over the
            // sorted PayReq fields, but this stub uses the uppercased hex hashCode of prepay_id,
            // noncestr and timestamp.
            return ok(obj("order_id", set.id,
                    "order_info", alipay + "&sign=" + Integer.toHexString(alipay.hashCode()),
                    "appid", "wx0000000000000000",
                    "partnerid", "1900000000",
                    "prepay_id", prepay,
                    "prepayid", prepay,
                    "package_value", "Sign=WXPay",
                    "noncestr", nonce,
                    "timestamp", timestamp,
                    "sign", Integer.toHexString((prepay + nonce + timestamp).hashCode()).toUpperCase()));
        });

        // The user's orders, newest first; cursor = the last user_order.id.
        s.route("biz/user_order/order_list.json", r -> {
            Store.User u = r.store.user(r.str("uid"));
            if (u == null) {
                return fail(NOT_LOGGED_IN, "请先登录", list(new ArrayList<>()));
            }
            List<Store.UserOrder> mine = new ArrayList<>();
            for (Store.UserOrder o : r.store.user_orders) {
                if (o.uid == u.id) {
                    mine.add(o);
                }
            }
            mine.sort((a, b) -> Long.compare(b.id, a.id));
            List<Object> out = new ArrayList<>();
            for (Store.UserOrder o : page(mine, r.str("cursor"), x -> x.id, true)) {
                out.add(obj("order", lines(r.store, o), "user_order", userOrder(r.store, o)));
            }
            return ok(list(out));
        });

        s.route("biz/item/user_order/show.json", r -> {
            Store.User u = r.store.user(r.str("uid"));
            Store.UserOrder o = r.store.userOrder(r.str("user_order_id"));
            if (u == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            if (o == null || o.uid != u.id) {
                return fail(20021, "订单不存在");
            }
            return ok(obj("order", lines(r.store, o),
                    "order_address", o.address == null ? new ArrayList<>() : Collections.singletonList(address(o.address)),
                    "user_order", Collections.singletonList(userOrder(r.store, o))));
        });

        // Acceptance: only an order in status 7 (delivered and installed) goes to 8.
        s.route("app_and_sys/update/user_order_state.json", r -> {
            Store.UserOrder o = r.store.userOrder(r.str("user_order_id"));
            if (o == null) {
                return fail(20021, "订单不存在");
            }
            if (r.integer("order_status", -2) != 8 || o.order_status != 7) {
                return fail(20025, "当前订单状态不能验收");
            }
            o.order_status = 8;
            return ok(null);
        });

        s.route("app/address/list.json", r -> {
            Store.User u = r.store.user(r.str("user_id"));
            return u == null ? fail(NOT_LOGGED_IN, "请先登录", list(new ArrayList<>()))
                    : ok(list(addresses(r.store, u.id)));
        });

        // No envelope fields: AddAddressRes has only result. The user's first address is default.
        s.route("user_info/address_info/new.json", r -> {
            Store.User u = r.store.user(r.str("uid"));
            if (u == null || !complete(r)) {
                return obj();
            }
            Store.Address a = new Store.Address();
            a.id = r.store.newId();
            a.uid = u.id;
            fill(a, r);
            a.state = addresses(r.store, u.id).isEmpty() ? 1 : 0;
            r.store.addresses.add(a);
            return obj("result", address(a));
        });

        s.route("user_info/address_info/update.json", r -> {
            Store.User u = r.store.user(r.str("uid"));
            if (u == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            Store.Address a = r.store.address(Store.num(r.str("id")));
            if (a == null || a.uid != u.id) {
                return fail(20026, "地址不存在");
            }
            if (!complete(r)) {
                return fail(20027, "请填写完整的收货信息");
            }
            fill(a, r);
            return ok(Collections.singletonList(address(a)));
        });

        s.route("user_info/address_info/default.json", r -> {
            Store.User u = r.store.user(r.str("uid"));
            if (u == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            Store.Address a = r.store.address(Store.num(r.str("address_id")));
            if (a == null || a.uid != u.id) {
                return fail(20026, "地址不存在");
            }
            for (Store.Address x : r.store.addresses) {
                if (x.uid == u.id) {
                    x.state = x == a ? 1 : 0;
                }
            }
            return ok(null);
        });
    }

    /** select_orders / unselect_orders: marks the listed rows, answers the whole cart. */
    private static Object choose(BackendServer.Req r, int selected) {
        Store.User u = r.store.user(r.str("uid"));
        if (u == null) {
            return fail(NOT_LOGGED_IN, "请先登录");
        }
        Set<Long> ids = ids(r.str("order_ids"));
        for (Store.CartOrder o : r.store.cart_orders) {
            if (o.uid == u.id && ids.contains(o.id)) {
                o.is_selected = selected;
            }
        }
        return ok(cart(r.store, u.id));
    }

    /** ShoppingCarResp.result: rows by group, and the total of the chosen rows. */
    private static Map<String, Object> cart(Store store, long uid) {
        int total = 0;
        List<Object> groups = new ArrayList<>();
        for (Store.CartGroup g : store.cart_groups) {
            if (g.uid != uid) {
                continue;
            }
            List<Object> orders = new ArrayList<>();
            for (Store.CartOrder o : store.cart_orders) {
                if (o.group_id != g.id) {
                    continue;
                }
                Store.Pack k = store.pack(o.item_id);
                Store.Spec spec = store.spec(o.spec_id);
                if (o.is_selected == CHOSEN) {
                    total += spec.real_price * o.count;
                }
                Map<String, Object> data = line(k, spec, o.count, g.group_name);
                data.put("project_id", o.project_id);
                data.put("orderId", o.id);
                data.put("shopping_cart_group_id", g.id);
                data.put("is_selected", o.is_selected);
                data.put("state", 1);
                orders.add(obj("id", o.id, "uid", o.uid, "created_at", o.created_at, "data", data));
            }
            groups.add(obj("cart_group", obj("id", g.id, "uid", g.uid, "data", obj("group_name", g.group_name)),
                    "orders", orders));
        }
        return obj("shopping_cart", Collections.singletonList(obj("data", obj("real_total_price", total))),
                "orders_by_group", list(groups));
    }

    /** The fields of one order line (package, spec, count) shared by cart, billing and orders. */
    private static Map<String, Object> line(Store.Pack k, Store.Spec spec, int count, String groupName) {
        return obj("item_id", k.id, "item_spec_id", spec.id, "order_type", 1, "total_count", count,
                "public_price", spec.public_price, "real_price", spec.real_price, "settlement_price", spec.real_price,
                "name", k.name, "sub_name", k.sub_name, "spec1", spec.spec1,
                "project_name", k.room.design.project_name, "function_room", k.room.function_room,
                "group_name", groupName, "title_pics", Collections.singletonList(k.pic));
    }

    private static List<Object> lines(Store store, Store.UserOrder o) {
        List<Object> out = new ArrayList<>();
        for (Store.Line l : o.lines) {
            Map<String, Object> data = line(l.pack, l.spec, l.count, o.group_name);
            data.put("order_set_id", o.order_set_id);
            data.put("user_order_id", o.id);
            data.put("is_selected", CHOSEN);
            data.put("state", o.order_status);
            out.add(obj("id", l.id, "data", data));
        }
        return out;
    }

    private static Map<String, Object> userOrder(Store store, Store.UserOrder o) {
        int total = 0;
        List<String> names = new ArrayList<>();
        for (Store.Line l : o.lines) {
            total += l.spec.real_price * l.count;
            names.add(l.pack.name);
        }
        Store.OrderSet set = store.orderSet(o.order_set_id);
        return obj("id", o.id, "data", obj("coupon_info", "", "order_set_id", o.order_set_id,
                "state", set == null ? 0 : set.state, "item_total_price", total, "order_status", o.order_status,
                "name", names));
    }

    private static List<Store.CartOrder> chosen(Store store, long uid) {
        List<Store.CartOrder> out = new ArrayList<>();
        for (Store.CartOrder o : store.cart_orders) {
            if (o.uid == uid && o.is_selected == CHOSEN) {
                out.add(o);
            }
        }
        return out;
    }

    private static void dropEmptyGroups(Store store) {
        store.cart_groups.removeIf(g -> {
            for (Store.CartOrder o : store.cart_orders) {
                if (o.group_id == g.id) {
                    return false;
                }
            }
            return true;
        });
    }

    private static Set<Long> ids(String joined) {
        Set<Long> ids = new HashSet<>();
        for (String p : joined.split(",")) {
            if (Store.num(p) >= 0) {
                ids.add(Store.num(p));
            }
        }
        return ids;
    }

    /** The user's addresses as AddressWrapper items, the default first. */
    private static List<Object> addresses(Store store, long uid) {
        List<Store.Address> mine = new ArrayList<>();
        for (Store.Address a : store.addresses) {
            if (a.uid == uid) {
                mine.add(a);
            }
        }
        mine.sort((a, b) -> a.state != b.state ? b.state - a.state : Long.compare(a.id, b.id));
        List<Object> out = new ArrayList<>();
        for (Store.Address a : mine) {
            out.add(address(a));
        }
        return out;
    }

    /** AddressWrapper: {id, uid, data: Address}. */
    private static Map<String, Object> address(Store.Address a) {
        return obj("id", a.id, "uid", a.uid, "data", obj("id", a.id, "contact_user_name", a.contact_user_name,
                "contact_phone", a.contact_phone, "province", a.province, "city", a.city, "district", a.district,
                "street", a.street, "gender", a.gender, "state", a.state));
    }

    private static boolean complete(BackendServer.Req r) {
        return !empty(r.str("contact_user_name")) && !empty(r.str("contact_phone")) && !empty(r.str("province"))
                && !empty(r.str("city")) && !empty(r.str("street"));
    }

    private static void fill(Store.Address a, BackendServer.Req r) {
        a.contact_user_name = r.str("contact_user_name");
        a.contact_phone = r.str("contact_phone");
        a.province = r.str("province");
        a.city = r.str("city");
        a.district = r.str("district");
        a.street = r.str("street");
        a.gender = r.integer("gender", 0);
    }

    private static Store.Address copy(Store.Address a) {
        Store.Address c = new Store.Address();
        c.id = a.id;
        c.uid = a.uid;
        c.contact_user_name = a.contact_user_name;
        c.contact_phone = a.contact_phone;
        c.province = a.province;
        c.city = a.city;
        c.district = a.district;
        c.street = a.street;
        c.gender = a.gender;
        c.state = a.state;
        return c;
    }
}
