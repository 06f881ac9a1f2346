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
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A plot's buildings and designs, design detail, visits, collections, packages, products, specs. */
final class DesignRoutes {

    private DesignRoutes() {
    }

    static void register(BackendServer s) {
        s.route("front/plot_with/house_num.json", r -> {
            Store.Plot p = r.store.plot(r.str("plot_id"));
            if (p == null) {
                return fail(20012, "小区不存在", list(new ArrayList<>()));
            }
            Set<String> houses = new LinkedHashSet<>();
            for (Store.Unit u : p.units) {
                houses.add(u.house_num);
            }
            List<Object> out = new ArrayList<>();
            for (String h : houses) {
                out.add(obj("house_num", h));
            }
            return ok(list(out));
        });

        s.route("front/plot_with/unit_num.json", r -> {
            Store.Plot p = r.store.plot(r.str("plot_id"));
            if (p == null) {
                return fail(20012, "小区不存在", list(new ArrayList<>()));
            }
            List<Object> out = new ArrayList<>();
            for (Store.Unit u : p.units) {
                if (u.house_num.equals(r.str("house_num"))) {
                    out.add(obj("unit_num", u.unit_num));
                }
            }
            return ok(list(out));
        });

        // One item whose room_num joins the unit's room numbers with '#'.
        s.route("front/plot_with/room_num.json", r -> {
            Store.Plot p = r.store.plot(r.str("plot_id"));
            if (p == null) {
                return fail(20012, "小区不存在", list(new ArrayList<>()));
            }
            Set<String> rooms = new LinkedHashSet<>();
            for (Store.Unit u : p.units) {
                if (u.house_num.equals(r.str("house_num")) && u.unit_num.equals(r.str("unit_num"))) {
                    rooms.addAll(u.rooms.keySet());
                }
            }
            if (rooms.isEmpty()) {
                return fail(20013, "该单元没有房间", list(new ArrayList<>()));
            }
            return ok(list(Collections.singletonList(obj("room_num", String.join("#", rooms)))));
        });

        // The plot's designs for the house types of the chosen building / unit / room (all when
        // none is chosen), by cursor.
        s.route("app/plot/search.json", r -> {
            Store.Plot p = r.store.plot(r.str("plot_id"));
            if (p == null) {
                return fail(20012, "小区不存在", list(new ArrayList<>()));
            }
            String house = r.str("house_num"), unit = r.str("unit_num"), room = r.str("room_num");
            Set<String> types = new LinkedHashSet<>();
            for (Store.Unit u : p.units) {
                if ((empty(house) || house.equals(u.house_num)) && (empty(unit) || unit.equals(u.unit_num))) {
                    for (Map.Entry<String, String> e : u.rooms.entrySet()) {
                        if (empty(room) || room.equals(e.getKey())) {
                            types.add(e.getValue());
                        }
                    }
                }
            }
            List<Store.Room> hits = new ArrayList<>();
            for (Store.Room x : r.store.rooms) {
                if (x.design.plots.contains(p.id) && types.contains(x.design.house_type)) {
                    hits.add(x);
                }
            }
            return ok(list(HomeRoutes.items(r.store, page(hits, r.str("cursor"), x -> x.id, false))));
        });

        // The plot's designs by house type and style (and door/window, room when sent).
        s.route("app/plot/search/filter.json", r -> {
            Store.Plot p = r.store.plot(r.str("plot_id"));
            if (p == null) {
                return fail(20012, "小区不存在", obj("project_list", new ArrayList<>()));
            }
            String type = r.filter("house_type"), style = r.filter("project_name"),
                    door = r.filter("door_window_type"), func = r.filter("function_room");
            List<Store.Room> hits = new ArrayList<>();
            for (Store.Room x : r.store.rooms) {
                if (x.design.plots.contains(p.id)
                        && (empty(type) || type.equals(x.design.house_type))
                        && (empty(style) || java.util.Arrays.asList(style.split("\\s*,\\s*")).contains(x.design.project_name))
                        && (empty(door) || door.equals(x.door_window_type))
                        && (empty(func) || func.equals(x.function_room))) {
                    hits.add(x);
                }
            }
            return ok(obj("project_list", HomeRoutes.items(r.store, page(hits, r.str("cursor"), x -> x.id, false))));
        });

        // The room's design: list[0] is the room, function_room_list the design's rooms.
        s.route("app/project/detail.json", r -> {
            Store.Room room = r.store.room(r.str("project_id"));
            if (room == null) {
                return fail(20014, "设计不存在", obj("list", new ArrayList<>(), "function_room_list", new ArrayList<>()));
            }
            List<String> names = new ArrayList<>();
            for (Store.Room x : room.design.rooms) {
                names.add(x.function_room);
            }
            return ok(obj("list", HomeRoutes.items(r.store, Collections.singletonList(room)), "function_room_list", names));
        });

        s.route("app/project/visit_count/update.json", r -> {
            Store.Room room = r.store.room(r.str("project_id"));
            if (room == null) {
                return fail(20014, "设计不存在");
            }
            room.visit_count++;
            return ok(obj("visit_count", room.visit_count));
        });

        s.route("app/my/collection.json", r -> {
            Store.User u = r.store.user(r.str("uid"));
            if (u == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            Store.Room room = r.store.room(r.str("project_id"));
            if (room == null) {
                return fail(20014, "设计不存在");
            }
            if (collection(r.store, u.id, room.id) != null) {
                return fail(20022, "已经收藏过了");
            }
            Store.Collection c = new Store.Collection();
            c.id = r.store.newId();
            c.uid = u.id;
            c.project_id = room.id;
            r.store.collections.add(c);
            return ok(obj("id", c.id));
        });

        s.route("app/cancel/my/collection.json", r -> {
            Store.User u = r.store.user(r.str("user_id"));
            if (u == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            Store.Collection c = collection(r.store, u.id, Store.num(r.str("op_project_id")));
            if (c == null) {
                return fail(20023, "尚未收藏");
            }
            r.store.collections.remove(c);
            return ok(null);
        });

        // Newest first; cursor = the last collection's id.
        s.route("app/my_collection/list.json", r -> {
            Store.User u = r.store.user(r.str("uid"));
            if (u == null) {
                return fail(NOT_LOGGED_IN, "请先登录", list(new ArrayList<>()));
            }
            List<Store.Collection> mine = new ArrayList<>();
            for (Store.Collection c : r.store.collections) {
                if (c.uid == u.id && r.store.room(String.valueOf(c.project_id)) != null) {
                    mine.add(c);
                }
            }
            mine.sort((a, b) -> Long.compare(b.id, a.id));
            List<Object> out = new ArrayList<>();
            for (Store.Collection c : page(mine, r.str("cursor"), x -> x.id, true)) {
                Store.Room room = r.store.room(String.valueOf(c.project_id));
                out.add(obj("id", c.id, "data_id", room.id, "project_list", obj("data", HomeRoutes.project(r.store, room))));
            }
            return ok(list(out));
        });

        // One room of a design: its project id, collected flag for uid, 3D and cover, packages.
        s.route("app/project_and_furniture_package/detail.json", r -> {
            String func = r.str("function_room"), ident = r.str("identifier_only"), name = r.str("project_name");
            Store.Room room = null;
            for (Store.Room x : r.store.rooms) {
                if (x.function_room.equals(func) && (empty(ident) ? x.design.project_name.equals(name) : x.design.identifier_only.equals(ident))) {
                    room = x;
                    break;
                }
            }
            if (room == null) {
                return fail(20014, "设计不存在", list(new ArrayList<>()));
            }
            Store.User u = r.store.user(r.str("uid"));
            boolean collected = u != null && collection(r.store, u.id, room.id) != null;
            List<Object> packs = new ArrayList<>();
            for (Store.Pack k : room.packages) {
                packs.add(obj("id", String.valueOf(k.id), "data", obj("name", k.name, "sub_name", k.sub_name,
                        "real_price", k.real_price, "public_price", k.public_price, "pic", k.pic)));
            }
            return ok(obj("project_id", String.valueOf(room.id), "collected", collected ? "1" : "0",
                    "three_d_pic", room.three_d_pic, "function_pic_url", room.function_pic_url, "list", packs));
        });

        s.route("app/furniture_package/find.json", r -> {
            Store.Pack k = r.store.pack(Store.num(r.str("item_id")));
            if (k == null) {
                return fail(20015, "套餐不存在", list(new ArrayList<>()));
            }
            List<Object> out = new ArrayList<>();
            for (Store.Product p : k.products) {
                out.add(obj("data", obj("pic", p.pic, "name", p.name, "count", p.count, "textrue", p.textrue)));
            }
            return ok(list(out));
        });

        s.route("app/item/spec/list.json", r -> {
            Store.Pack k = r.store.pack(Store.num(r.str("item_id")));
            if (k == null) {
                return fail(20015, "套餐不存在", list(new ArrayList<>()));
            }
            List<Object> out = new ArrayList<>();
            for (Store.Spec sp : k.specs) {
                out.add(obj("id", String.valueOf(sp.id), "data", obj("spec1", sp.spec1, "real_price", sp.real_price,
                        "public_price", sp.public_price)));
            }
            return ok(list(out));
        });
    }

    private static Store.Collection collection(Store store, long uid, long projectId) {
        for (Iterator<Store.Collection> it = store.collections.iterator(); it.hasNext(); ) {
            Store.Collection c = it.next();
            if (c.uid == uid && c.project_id == projectId) {
                return c;
            }
        }
        return null;
    }
}
