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
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Home: designs list, plots, styles, house types, rooms and doors, "my data", search, messages. */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(BackendServer s) {
        // Designs (one per room of a design), filtered, in id order, by cursor.
        s.route("app/project/list.json", r -> {
            List<Store.Room> hits = new ArrayList<>();
            for (Store.Room room : r.store.rooms) {
                if (matches(r, room)) {
                    hits.add(room);
                }
            }
            return ok(list(items(r.store, page(hits, r.str("cursor"), x -> x.id, false))));
        });

        // coordinate = "lon,lat"; every plot, nearest first, geo_distance in metres.
        s.route("app/plot/list.json", r -> {
            String[] c = r.str("coordinate").split(",");
            if (c.length != 2) {
                return fail(20001, "请先定位当前位置");
            }
            final double lon, lat;
            try {
                lon = Double.parseDouble(c[0].trim());
                lat = Double.parseDouble(c[1].trim());
            } catch (NumberFormatException e) {
                return fail(20001, "坐标格式不正确");
            }
            List<Store.Plot> plots = new ArrayList<>(r.store.plots);
            plots.sort((a, b) -> Double.compare(distance(lon, lat, a), distance(lon, lat, b)));
            List<Object> out = new ArrayList<>();
            for (Store.Plot p : plots) {
                int count = 0;
                for (Store.Room room : r.store.rooms) {
                    if (room.design.plots.contains(p.id)) {
                        count++;
                    }
                }
                out.add(obj("id", String.valueOf(p.id), "data", obj(
                        "plot_name", p.plot_name,
                        "project_count", count,
                        "geo_distance", Math.round(distance(lon, lat, p)),
                        "address", p.address,
                        "house_classify", p.house_classify,
                        "house_type", p.house_type,
                        "plot_location", Arrays.asList(p.lon, p.lat))));
            }
            return ok(list(out));
        });

        // StyleWrapper reads project_name; AreaRequest's FilterBean reads the same key.
        s.route("app/style/list.json", r -> {
            List<Object> out = new ArrayList<>();
            for (String style : r.store.styles) {
                out.add(obj("project_name", style));
            }
            return ok(list(out));
        });

        s.route("app/house_type/list.json", r -> {
            List<Object> out = new ArrayList<>();
            for (String type : r.store.house_types) {
                out.add(obj("house_type", type));
            }
            return ok(list(out));
        });

        s.route("data/function_room/list.json", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Named n : r.store.function_rooms) {
                out.add(obj("data", obj("type", n.type, "type_pic_url", n.pic)));
            }
            return ok(list(out));
        });

        s.route("app/data/door_window/list.json", r -> {
            String room = r.filter("function_room_type");
            List<Object> out = new ArrayList<>();
            for (Store.Named n : r.store.door_windows) {
                if (empty(room) || room.equals(n.function_room_type)) {
                    out.add(obj("data", obj("name", n.name, "type_pic_url", n.pic, "function_room_type", n.function_room_type)));
                }
            }
            return ok(list(out));
        });

        // "My data": the user's rows, newest first, by cursor.
        s.route("data/mine_data/list.json", r -> {
            Store.User u = r.store.user(r.str("uid"));
            if (u == null) {
                return fail(NOT_LOGGED_IN, "请先登录", list(new ArrayList<>()));
            }
            List<Store.MineData> mine = new ArrayList<>();
            for (Store.MineData d : r.store.mine_data) {
                if (d.uid == u.id) {
                    mine.add(d);
                }
            }
            mine.sort((a, b) -> Long.compare(b.id, a.id));
            List<Object> out = new ArrayList<>();
            for (Store.MineData d : page(mine, r.str("cursor"), x -> x.id, true)) {
                out.add(mineData(d));
            }
            return ok(list(out));
        });

        s.route("app/data/mine_data/create.json", r -> {
            Store.User u = r.store.user(r.str("uid"));
            if (u == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            Store.MineData d = new Store.MineData();
            d.id = r.store.newId();
            d.uid = u.id;
            d.door_window = r.str("door_window");
            d.function_room = r.str("function_room");
            d.length = r.str("long");
            d.width = r.str("width");
            d.height = r.str("height");
            r.store.mine_data.add(d);
            return ok(list(Collections.singletonList(mineData(d))));
        });

        s.route("app/data/mine_data/delete.json", r -> {
            String id = r.str("data_id");
            for (Iterator<Store.MineData> it = r.store.mine_data.iterator(); it.hasNext(); ) {
                if (it.next().id == Store.num(id)) {
                    it.remove();
                    Map<String, Object> m = ok("ok");
                    m.put("removed", Collections.singletonList(id));
                    m.put("not_removed", new ArrayList<>());
                    return m;
                }
            }
            Map<String, Object> m = fail(20011, "数据不存在");
            m.put("removed", new ArrayList<>());
            m.put("not_removed", Collections.singletonList(id));
            return m;
        });

        s.route("app/hot_search/list.json", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.HotSearch h : r.store.hot_search) {
                out.add(obj("data", obj("search_name", h.search_name, "search_desc", h.search_desc)));
            }
            return ok(list(out));
        });

        // list1: designs matching the key, by cursor; list2 only when nothing matches the key:
        // the other designs, as suggestions.
        s.route("app/search.json", r -> {
            String key = r.str("search_key");
            List<Store.Room> hits = new ArrayList<>();
            for (Store.Room room : r.store.rooms) {
                if (empty(key) || text(room).contains(key)) {
                    hits.add(room);
                }
            }
            List<Object> list1 = items(r.store, page(hits, r.str("cursor"), x -> x.id, false));
            List<Object> list2 = hits.isEmpty()
                    ? items(r.store, page(r.store.rooms, r.str("cursor"), x -> x.id, false))
                    : new ArrayList<>();
            return ok(obj("list1", list1, "list2", list2, "total_count", hits.isEmpty() ? r.store.rooms.size() : hits.size()));
        });

        // Messages to everyone and to this user, newest first, by cursor; result.list always there.
        s.route("app/sys_message.json", r -> {
            long uid = Store.num(r.str("user_id"));
            List<Store.Message> mine = new ArrayList<>();
            for (Store.Message m : r.store.messages) {
                if (m.uid == 0 || m.uid == uid) {
                    mine.add(m);
                }
            }
            mine.sort((a, b) -> Long.compare(b.id, a.id));
            List<Object> out = new ArrayList<>();
            for (Store.Message m : page(mine, r.str("cursor"), x -> x.id, true)) {
                out.add(obj("id", String.valueOf(m.id), "created_at", m.created_at, "data", obj(
                        "content", m.content,
                        "data_state", m.data_state,
                        "push_content", m.push_content,
                        "push_picture", m.push_picture,
                        "push_subject", m.push_subject,
                        "push_url", m.push_url,
                        "push_object", m.uid == 0 ? 0 : 1,
                        "reply_content", m.reply_content,
                        "reply_state", empty(m.reply_content) ? 0 : 1,
                        "user_id", m.uid)));
            }
            return ok(list(out));
        });
    }

    /** The home list's filters; "", "未选择" and "0" mean none; project_name may join styles. */
    private static boolean matches(BackendServer.Req r, Store.Room room) {
        String door = r.filter("door_window_type"), func = r.filter("function_room"), styles = r.filter("project_name");
        if (!empty(door) && !door.equals(room.door_window_type)) {
            return false;
        }
        if (!empty(func) && !func.equals(room.function_room)) {
            return false;
        }
        if (!empty(styles) && !Arrays.asList(styles.split("\\s*,\\s*")).contains(room.design.project_name)) {
            return false;
        }
        return near(r.filter("long"), room.length) && near(r.filter("width"), room.width) && near(r.filter("height"), room.height);
    }

    /** A size filter (cm) fits a room within 100 cm either way. */
    private static boolean near(String wanted, int actual) {
        long w = Store.num(wanted);
        return w <= 0 || Math.abs(w - actual) <= 100;
    }

    private static String text(Store.Room room) {
        return room.design.project_name + " " + room.function_room + " " + room.design.house_type + " "
                + room.door_window_type + " " + room.design.contact_place;
    }

    /** Metres between a point and a plot (haversine). */
    static double distance(double lon, double lat, Store.Plot p) {
        double dLat = Math.toRadians(p.lat - lat), dLon = Math.toRadians(p.lon - lon);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(p.lat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Map<String, Object> mineData(Store.MineData d) {
        return obj("id", String.valueOf(d.id), "data", obj("door_window", d.door_window, "function_room", d.function_room,
                "height", d.height, "long_", d.length, "width", d.width));
    }

    /** {id, data} items for designs. */
    static List<Object> items(Store store, List<Store.Room> rooms) {
        List<Object> out = new ArrayList<>();
        for (Store.Room room : rooms) {
            out.add(obj("id", String.valueOf(room.id), "data", project(store, room)));
        }
        return out;
    }

    /**
     * A design room's fields under the keys of the app's Design, Search, DesignDetailResultListItemData
     * and collection Product (each reads its own subset).
     */
    static Map<String, Object> project(Store store, Store.Room room) {
        Store.Design d = room.design;
        List<String> plotNames = new ArrayList<>();
        for (Long id : d.plots) {
            Store.Plot p = store.plot(String.valueOf(id));
            if (p != null) {
                plotNames.add(p.plot_name);
            }
        }
        Map<String, Object> m = obj(
                "project_name", d.project_name,
                "plot_name", plotNames,
                "contact_place", d.contact_place,
                "function_room", room.function_room,
                "door_window_type", room.door_window_type,
                "house_type", d.house_type,
                "identifier_only", d.identifier_only,
                "long", room.length,
                "width", room.width,
                "height", room.height,
                "three_d_pic", room.three_d_pic,
                "function_pic_url", room.function_pic_url,
                "function_desc", d.function_desc,
                "before_pic_url", room.before_pic_url,
                "before_desc", room.before_desc,
                "after_pic_url", room.after_pic_url,
                "after_desc", room.after_desc,
                "plane_pic_url", room.plane_pic_url,
                "stereoscopic_pic_url", room.stereoscopic_pic_url,
                "visit_count", room.visit_count,
                "wallpaper_id", 0);
        String[] kinds = {"basic", "standard", "full"};
        for (int i = 0; i < kinds.length; i++) {
            Store.Pack k = i < room.packages.size() ? room.packages.get(i) : null;
            m.put(kinds[i] + "_furniture_package_id", k == null ? 0 : k.id);
            m.put(kinds[i] + "_furniture_package_price", k == null ? 0 : k.real_price);
        }
        return m;
    }
}
