// Part of the stand-in for the app's HTTP backend (see BackendServer), which cannot be had here.
package backend;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToLongFunction;

/**
 * The backend's whole state, in memory. The seed (/backend/seed.json) fills the fields below that
 * carry its key names; everything else starts empty. Picture names in the seed become URLs on the
 * running server; times in the seed ("yyyy-MM-dd HH:mm", local time) become milliseconds.
 */
final class Store {

    static final class User {
        long id;
        String phone;
        String email;
        String password;
        String user_name;
        int gender;
        String avatar;          // seed: picture name
        String sp_id;
        String sp_name;
        long distribution_id;
        String user_group = "";
        String time;            // seed: account created
        int balance;            // commission balance
        transient int pay_type = -1;
        transient String profile_pic_url = "";
        transient long created_at;
    }

    static final class FeeLog {
        long id;
        long uid;
        String user_name;
        int distribution_state;
        int value;
        String time;
        transient long created_at;
    }

    static final class Plot {
        long id;
        String plot_name;
        String address;
        String house_classify;
        String house_type;
        double lon;
        double lat;
        List<Unit> units = new ArrayList<>();
    }

    /** One unit of one building: its room numbers, each with its house type. */
    static final class Unit {
        String house_num;
        String unit_num;
        Map<String, String> rooms = new LinkedHashMap<>();
    }

    /** A design: one style for one house type, with several rooms. */
    static final class Design {
        String identifier_only;
        String project_name;
        String house_type;
        String contact_place;
        String function_desc;
        List<Long> plots = new ArrayList<>();
        List<Room> rooms = new ArrayList<>();
    }

    /** A room of a design; this is what the app calls a project (project_id). */
    static final class Room {
        long id;
        String function_room;
        String door_window_type;
        @SerializedName("long")
        int length;
        int width;
        int height;
        int visit_count;
        List<Pack> packages = new ArrayList<>();
        transient Design design;
        transient String function_pic_url, before_pic_url, after_pic_url, plane_pic_url,
                stereoscopic_pic_url, three_d_pic, before_desc, after_desc;
    }

    /** A furniture package (the app's item_id). */
    static final class Pack {
        long id;
        String name;
        String sub_name;
        int real_price;
        int public_price;
        List<Product> products = new ArrayList<>();
        List<Spec> specs = new ArrayList<>();
        transient Room room;
        transient String pic;
    }

    static final class Product {
        String name;
        int count;
        String textrue;
        String pic;
    }

    /** A spec of a package (the app's item_spec_id). */
    static final class Spec {
        long id;
        String spec1;
        int real_price;
        int public_price;
    }

    static final class Named {
        String type;            // function rooms
        String name;            // door/window types
        String function_room_type;
        String pic;
    }

    static final class HotSearch {
        String search_name;
        String search_desc;
    }

    static final class Message {
        long id;
        long uid;               // 0 = to every user
        String time;
        int data_state;
        String push_subject;
        String push_content;
        String push_picture;    // seed: picture name or empty
        String push_url;        // seed: a path on this server ("/...") or a full URL
        String content;
        String reply_content;
        transient long created_at;
    }

    static final class MineData {
        long id;
        long uid;
        String door_window;
        String function_room;
        @SerializedName("long")
        String length;
        String width;
        String height;
    }

    static final class Collection {
        long id;
        long uid;
        long project_id;
    }

    static final class Address {
        long id;
        long uid;
        String contact_user_name;
        String contact_phone;
        String province;
        String city;
        String district;
        String street;
        int gender;
        int state;              // 1 = the user's default address, 0 = not
    }

    static final class CartGroup {
        long id;
        long uid;
        String group_name;
    }

    static final class CartOrder {
        long id;
        long uid;
        long group_id;
        long item_id;
        long spec_id;
        long project_id;
        int count;
        int is_selected = 1;    // 1 = not chosen, 2 = chosen for checkout
        long created_at;
    }

    static final class OrderSet {
        long id;
        long uid;
        int total_price;
        int state;              // 0 = unpaid
        int pay_type = -1;
        String pay_source;
    }

    /** A user order: the lines of one cart group, checked out together. */
    static final class UserOrder {
        long id;
        long uid;
        long order_set_id;
        int order_status;
        long address_id;
        String group_name;
        String time;
        List<Line> lines = new ArrayList<>();
        transient Address address;
        transient long created_at;
    }

    static final class Line {
        long id;
        long item_id;
        String spec1;
        int count;
        transient Spec spec;
        transient Pack pack;
        transient long user_order_id;
    }

    static final class Device {
        String device_id;
        long uid;
        String device_platform;
        String device_type;
    }

    static final class Feedback {
        long id;
        long uid;
        String phone_number;
        String content;
        long created_at;
    }

    // ---- seed ----
    List<User> users = new ArrayList<>();
    List<FeeLog> fee_log = new ArrayList<>();
    List<Plot> plots = new ArrayList<>();
    List<String> styles = new ArrayList<>();
    List<String> house_types = new ArrayList<>();
    List<Named> function_rooms = new ArrayList<>();
    List<Named> door_windows = new ArrayList<>();
    List<HotSearch> hot_search = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    List<Design> designs = new ArrayList<>();
    List<MineData> mine_data = new ArrayList<>();
    List<Collection> collections = new ArrayList<>();
    List<Address> addresses = new ArrayList<>();
    List<CartGroup> cart_groups = new ArrayList<>();
    List<CartOrder> cart_orders = new ArrayList<>();
    List<UserOrder> user_orders = new ArrayList<>();

    // ---- runtime only ----
    transient List<OrderSet> orderSets;
    transient List<Device> devices;
    transient List<Feedback> feedbacks;
    transient Map<String, String> captchas;
    transient Map<String, byte[]> uploads;
    transient List<Room> rooms;
    transient String base;
    private transient long nextId;

    /** Reads the seed and links it; base is "http://127.0.0.1:PORT" for picture URLs. */
    static Store load(String base) {
        InputStream in = Store.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            throw new IllegalStateException("backend seed /backend/seed.json not on the class path");
        }
        Store s = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.class);
        s.link(base);
        return s;
    }

    private void link(String base) {
        this.base = base;
        orderSets = new ArrayList<>();
        devices = new ArrayList<>();
        feedbacks = new ArrayList<>();
        captchas = new HashMap<>();
        uploads = new HashMap<>();
        rooms = new ArrayList<>();
        nextId = 10000;
        for (User u : users) {
            u.created_at = time(u.time);
            u.profile_pic_url = u.avatar == null || u.avatar.isEmpty() ? "" : img(u.avatar);
        }
        for (FeeLog f : fee_log) {
            f.created_at = time(f.time);
        }
        for (Message m : messages) {
            m.created_at = time(m.time);
            m.push_picture = m.push_picture == null || m.push_picture.isEmpty() ? "" : img(m.push_picture);
            m.push_url = m.push_url == null || !m.push_url.startsWith("/") ? m.push_url : base + m.push_url;
        }
        for (Named n : function_rooms) {
            n.pic = img(n.pic);
        }
        for (Named n : door_windows) {
            n.pic = img(n.pic);
        }
        for (Design d : designs) {
            for (Room r : d.rooms) {
                r.design = d;
                String p = "room" + r.id;
                r.function_pic_url = img(p + "_function");
                r.before_pic_url = img(p + "_before");
                r.after_pic_url = img(p + "_after");
                r.plane_pic_url = img(p + "_plane");
                r.stereoscopic_pic_url = img(p + "_stereo");
                r.three_d_pic = img(p + "_3d");
                r.before_desc = d.house_type + r.function_room + "原始格局";
                r.after_desc = d.project_name + "风格的" + r.function_room;
                rooms.add(r);
                for (Pack k : r.packages) {
                    k.room = r;
                    k.pic = img("item" + k.id);
                    for (Product pr : k.products) {
                        pr.pic = img(pr.pic);
                    }
                }
            }
        }
        for (UserOrder o : user_orders) {
            o.created_at = time(o.time);
            o.address = address(o.address_id);
            OrderSet set = orderSet(o.order_set_id);
            if (set == null) {
                set = new OrderSet();
                set.id = o.order_set_id;
                set.uid = o.uid;
                orderSets.add(set);
            }
            for (Line l : o.lines) {
                l.pack = pack(l.item_id);
                l.spec = spec(l.pack, l.spec1);
                l.user_order_id = o.id;
                set.total_price += l.spec.real_price * l.count;
            }
        }
    }

    String img(String name) {
        return base + "/images/" + name + ".png";
    }

    synchronized long newId() {
        return nextId++;
    }

    private static long time(String s) {
        if (s == null) {
            return System.currentTimeMillis();
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(s).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad seed time " + s, e);
        }
    }

    // ---- look-ups (null when not found) ----

    User user(String id) {
        return byId(users, num(id), x -> x.id);
    }

    User userByPhoneOrEmail(String phone, String email) {
        for (User u : users) {
            if (!empty(phone) && phone.equals(u.phone) || empty(phone) && !empty(email) && email.equalsIgnoreCase(u.email)) {
                return u;
            }
        }
        return null;
    }

    Room room(String id) {
        return byId(rooms, num(id), x -> x.id);
    }

    Plot plot(String id) {
        return byId(plots, num(id), x -> x.id);
    }

    Pack pack(long id) {
        for (Room r : rooms) {
            for (Pack k : r.packages) {
                if (k.id == id) {
                    return k;
                }
            }
        }
        return null;
    }

    static Spec spec(Pack k, String spec1) {
        if (k == null) {
            return null;
        }
        for (Spec s : k.specs) {
            if (s.spec1.equals(spec1)) {
                return s;
            }
        }
        return null;
    }

    Spec spec(long id) {
        for (Room r : rooms) {
            for (Pack k : r.packages) {
                for (Spec s : k.specs) {
                    if (s.id == id) {
                        return s;
                    }
                }
            }
        }
        return null;
    }

    Address address(long id) {
        return byId(addresses, id, x -> x.id);
    }

    OrderSet orderSet(long id) {
        return byId(orderSets, id, x -> x.id);
    }

    UserOrder userOrder(String id) {
        return byId(user_orders, num(id), x -> x.id);
    }

    CartGroup cartGroup(long id) {
        return byId(cart_groups, id, x -> x.id);
    }

    /** The first item whose id is the given one, or null. */
    private static <T> T byId(List<T> items, long id, ToLongFunction<T> idOf) {
        for (T t : items) {
            if (idOf.applyAsLong(t) == id) {
                return t;
            }
        }
        return null;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The number in s, or -1 when s is not a number. */
    static long num(String s) {
        try {
            return s == null ? -1 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
