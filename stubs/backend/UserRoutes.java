// Part of the stand-in for the app's HTTP backend (see BackendServer), which cannot be had here.
package backend;

import static backend.BackendServer.NOT_LOGGED_IN;
import static backend.BackendServer.fail;
import static backend.BackendServer.list;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.Store.empty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Accounts, captchas, WeChat users, profile and avatar, devices, commission, feedback. */
final class UserRoutes {

    private UserRoutes() {
    }

    static void register(final BackendServer s) {
        s.route("app/user/register/get_captcha.json", r -> {
            String phone = r.str("phone"), email = r.str("email");
            if (empty(phone) && empty(email)) {
                return fail(20001, "请输入手机号或邮箱");
            }
            if (!empty(phone) && !phone.matches("1\\d{10}")) {
                return fail(20002, "手机号格式不正确");
            }
            if (empty(phone) && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return fail(20002, "邮箱格式不正确");
            }
            s.sendCaptcha(empty(phone) ? email : phone);
            Map<String, Object> m = ok(null);
            m.put("sms_sent", !empty(phone));
            m.put("email_sent", empty(phone));
            return m;
        });

        s.route("app/create/and/set_password.json", r -> {
            String phone = r.str("phone"), email = r.str("email"), password = r.str("password");
            if (empty(phone) && empty(email)) {
                return fail(20001, "请输入手机号或邮箱");
            }
            if (!empty(phone) && r.store.userByPhoneOrEmail(phone, null) != null) {
                return fail(20003, "该手机号已注册");
            }
            if (!empty(email) && r.store.userByPhoneOrEmail(null, email) != null) {
                return fail(20003, "该邮箱已注册");
            }
            if (!checkCaptcha(r, empty(phone) ? email : phone)) {
                return fail(20004, "验证码错误");
            }
            if (password.length() < 6) {
                return fail(20005, "密码不能少于6位");
            }
            Store.User u = new Store.User();
            u.id = r.store.newId();
            u.phone = phone;
            u.email = email;
            u.password = password;
            u.user_name = "";
            u.gender = -1;
            u.distribution_id = Math.max(0, Store.num(r.str("distribution_id")));
            u.created_at = System.currentTimeMillis();
            r.store.users.add(u);
            return ok(Collections.singletonList(user(r.store, u)));
        });

        s.route("app/user/login/by_phone_password.json", r -> {
            String phone = r.str("phone"), email = r.str("email");
            if (empty(phone) && empty(email)) {
                return fail(20001, "请输入手机号或邮箱");
            }
            Store.User u = r.store.userByPhoneOrEmail(phone, email);
            if (u == null) {
                return fail(20006, "该账号未注册");
            }
            if (u.password == null || !u.password.equals(r.str("password"))) {
                return fail(20007, "密码错误");
            }
            return ok(Collections.singletonList(user(r.store, u)));
        });

        s.route("app/user/update_password.json", r -> {
            String phone = r.str("phone"), email = r.str("email"), password = r.str("password");
            if (empty(phone) && empty(email)) {
                return fail(20001, "请输入手机号或邮箱");
            }
            Store.User u = r.store.userByPhoneOrEmail(phone, email);
            if (u == null) {
                return fail(20006, "该账号未注册");
            }
            if (!checkCaptcha(r, empty(phone) ? email : phone)) {
                return fail(20004, "验证码错误");
            }
            if (password.length() < 6) {
                return fail(20005, "密码不能少于6位");
            }
            u.password = password;
            return ok(null);
        });

        s.route("app/user/create_user_sp.json", r -> {
            String spId = r.str("sp_id");
            if (empty(spId)) {
                return fail(20008, "第三方账号信息不完整");
            }
            Store.User u = null;
            for (Store.User x : r.store.users) {
                if (spId.equals(x.sp_id) && r.str("sp_name").equals(x.sp_name == null ? "" : x.sp_name)) {
                    u = x;
                }
            }
            boolean created = u == null;
            if (created) {
                u = new Store.User();
                u.id = r.store.newId();
                u.sp_id = spId;
                u.sp_name = r.str("sp_name");
                u.user_name = r.str("user_name");
                u.profile_pic_url = r.str("profile_pic_url");
                u.gender = r.integer("gender", -1);
                u.created_at = System.currentTimeMillis();
                r.store.users.add(u);
            }
            Map<String, Object> m = ok(true);
            m.put("new_user", created);
            m.put("user", user(r.store, u));
            return m;
        });

        s.route("app/user/info/update.json", r -> {
            Store.User u = r.store.user(r.str("uid"));
            if (u == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            if (!empty(r.str("user_name"))) {
                u.user_name = r.str("user_name");
            }
            if (!empty(r.str("profile_pic_url"))) {
                u.profile_pic_url = r.str("profile_pic_url");
            }
            u.gender = r.integer("gender", u.gender);
            return ok(Collections.singletonList(user(r.store, u)));
        });

        s.route("util/file/upload.json", r -> {
            BackendServer.Part p = r.files.get("pic");
            if (p == null || p.data.length == 0) {
                return fail(20009, "没有收到文件");
            }
            String name = r.store.newId() + "_" + p.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            r.store.uploads.put(name, p.data);
            String url = r.store.base + "/uploads/" + name;
            return ok(obj("thumbnail_pic", url, "bmiddle_pic", url, "original_pic", url, "file_download_url", url));
        });

        // No envelope fields: PersonalInfoResp has only result.
        s.route("app/user_info.json", r -> {
            Store.User u = r.store.user(r.str("uid"));
            List<Object> users = new ArrayList<>();
            if (u != null) {
                users.add(obj("user_data", userData(r.store, u)));
            }
            return obj("result", list(users));
        });

        s.route("device/register.json", r -> {
            String id = r.str("device_id");
            if (empty(id)) {
                return fail(20001, "缺少设备号");
            }
            removeDevice(r.store, id);
            Store.Device d = new Store.Device();
            d.device_id = id;
            d.uid = Store.num(r.str("uid"));
            d.device_platform = r.str("device_platform");
            d.device_type = r.str("device_type");
            r.store.devices.add(d);
            return ok(null);
        });

        s.route("device/delete.json", r -> {
            removeDevice(r.store, r.str("device_id"));
            return ok(null);
        });

        s.route("app/find/account_fee.json", r -> {
            Store.User u = r.store.user(r.str("user_id"));
            if (u == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            // DistributionResult.list is one object, not an array.
            return ok(obj("list", obj("value", String.valueOf(u.balance), "created_at", String.valueOf(u.created_at))));
        });

        // Month range when sent, else year range when sent, else everything; a range includes its
        // start and excludes its end (the app sends the next month's / year's first moment). Newest
        // first.
        s.route("app/find/account_fee/log.json", r -> {
            Store.User u = r.store.user(r.str("user_id"));
            if (u == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            long start = Store.num(r.str("month_start_time")), end = Store.num(r.str("month_end_time"));
            if (start < 0 && end < 0) {
                start = Store.num(r.str("year_start_time"));
                end = Store.num(r.str("year_end_time"));
            }
            List<Store.FeeLog> logs = new ArrayList<>();
            for (Store.FeeLog f : r.store.fee_log) {
                if (f.uid == u.id && (start < 0 || f.created_at >= start) && (end < 0 || f.created_at < end)) {
                    logs.add(f);
                }
            }
            logs.sort((a, b) -> Long.compare(b.created_at, a.created_at));
            int total = 0;
            List<Object> detail = new ArrayList<>();
            for (Store.FeeLog f : logs) {
                total += f.value;
                detail.add(obj("op_data", obj("user_name", f.user_name, "distribution_state", f.distribution_state),
                        "created_at", String.valueOf(f.created_at), "value", String.valueOf(f.value)));
            }
            return ok(obj("account_fee", String.valueOf(total), "account_detail", detail));
        });

        s.route("app/feedback/create.json", r -> {
            if (empty(r.str("content"))) {
                return fail(20010, "请输入反馈内容");
            }
            Store.Feedback f = new Store.Feedback();
            f.id = r.store.newId();
            f.uid = Store.num(r.str("uid"));
            f.phone_number = r.str("phone_number");
            f.content = r.str("content");
            f.created_at = System.currentTimeMillis();
            r.store.feedbacks.add(f);
            return ok(null);
        });
    }

    /** A captcha is good once: the one last sent to that phone or e-mail. */
    private static boolean checkCaptcha(BackendServer.Req r, String to) {
        String key = to.trim().toLowerCase();
        String code = r.store.captchas.get(key);
        if (code == null || !code.equals(r.str("captcha"))) {
            return false;
        }
        r.store.captchas.remove(key);
        return true;
    }

    private static void removeDevice(Store store, String deviceId) {
        for (Iterator<Store.Device> it = store.devices.iterator(); it.hasNext(); ) {
            if (it.next().device_id.equals(deviceId)) {
                it.remove();
            }
        }
    }

    /** UserResult: {id, user_data}. */
    static Map<String, Object> user(Store store, Store.User u) {
        return obj("id", String.valueOf(u.id), "user_data", userData(store, u));
    }

    private static Map<String, Object> userData(Store store, Store.User u) {
        return obj("user_name", u.user_name == null ? "" : u.user_name,
                "profile_pic_url", u.profile_pic_url == null ? "" : u.profile_pic_url,
                "gender", u.gender,
                "phone", u.phone == null ? "" : u.phone,
                "email", u.email == null ? "" : u.email,
                "state", 5,
                "distribution_id", u.distribution_id,
                "user_group", u.user_group == null ? "" : u.user_group,
                "qr_code_url", store.img("qr_code_" + u.id));
    }
}
