/*
 * Registers route handlers on the replacement server; each reads the request JSON, reads or
 * changes the shared State held in st, and fails by throwing Fail with an HTTP status and an error
 * code. SMS login, code verify, OAuth verify, phone change and account deletion all need a code
 * stored first by send_code under the normalized phone, because checkCode reads that code and its
 * ten-minute expiry. Each successful login makes a new session through State and returns its
 * tokens through login. A multipart upload must come after an upload credential call, since the
 * upload accepts only a key that the credential call stored.
 */
package stubs.server;

import static stubs.server.ReplacementServer.obj;
import static stubs.server.ReplacementServer.ok;
import static stubs.server.ReplacementServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;
import stubs.server.ReplacementServer.Fail;
import stubs.server.ReplacementServer.Req;

/** SMS login, tokens, user info, phone and third-party accounts, VIP info, trial card, invitation, uploads. */
final class Accounts {
    private final ReplacementServer s;
    private final State st;
    private final Random random = new Random();

    Accounts(ReplacementServer s) { this.s = s; this.st = s.st; }

    static long now() { return System.currentTimeMillis() / 1000; }

    void register() {
        s.on("POST", "/api/v1/sms/send_code", this::sendCode);
        s.on("POST", "/api/v1/sms/login", r -> {
            JsonObject b = r.json();
            checkCode(str(b, "phone_num"), str(b, "code"), str(b, "verify_id"));
            return login(st.newSession(userFor(str(b, "phone_num")).id, r.header("Device-Id"), false));
        });
        s.on("POST", "/api/v1/verification_codes/verify", r -> {
            JsonObject b = r.json();
            checkCode(str(b, "phone_num"), str(b, "code"), str(b, "verify_id"));
            String t = State.token();
            st.sms.get(State.phoneKey(str(b, "phone_num"))).addProperty("verify_token", t);
            return obj("verify_token", t);
        });
        s.on("POST", "/api/v1/mobile/login", r -> {
            String phone = st.oneKeyPhones.get(str(r.json(), "token"));
            if (phone == null) throw new Fail(400, 10400, "一键登录失败");
            return login(st.newSession(userFor(phone).id, r.header("Device-Id"), false));
        });
        s.on("POST", "/api/v1/oauth/app/login", this::oauthLogin);
        s.on("POST", "/api/v1/oauth/verify", r -> {
            JsonObject b = r.json();
            checkCode(str(b, "phone_num"), str(b, "code"), str(b, "verify_id"));
            JsonObject acc = st.oauthPending.remove(str(b, "oauth_token"));
            if (acc == null) throw new Fail(400, 10400, "授权已失效");
            State.User u = userFor(str(b, "phone_num"));
            u.accounts.removeIf(a -> str(a, "platform").equals(str(acc, "platform")));
            u.accounts.add(acc);
            return login(st.newSession(u.id, r.header("Device-Id"), false));
        });
        s.on("GET", "/api/v1/oauth/accounts", r -> obj("accounts", ReplacementServer.arr(s.need(r).accounts)));
        s.on("POST", "/api/v1/oauth/bind", r -> {
            State.User u = s.need(r);
            JsonObject b = r.json();
            if (ownerOf(str(b, "platform"), str(b, "uid")) != null) throw new Fail(400, 10400, "该账号已绑定");
            u.accounts.removeIf(a -> str(a, "platform").equals(str(b, "platform")));
            u.accounts.add(obj("platform", str(b, "platform"), "uid", str(b, "uid"), "nickname", ""));
            return ok();
        });
        s.on("POST", "/api/v1/oauth/unbind", r -> {
            String platform = str(r.json(), "platform");
            if (!s.need(r).accounts.removeIf(a -> str(a, "platform").equals(platform))) throw new Fail(400, 10400, "未绑定");
            return ok();
        });
        s.on("POST", "/api/v1/token/refresh", r -> {
            String access = st.refreshTokens.get(str(r.json(), "refresh_token"));
            State.Session old = access == null ? null : st.sessions.get(access);
            if (old == null) throw new Fail(401, 10403, "refresh token invalid");
            st.dropSession(old);
            return login(st.newSession(old.userId, old.deviceId, old.visitor));
        });
        s.on("POST", "/api/v1/token/upgrade", r -> {
            State.Session old = st.sessions.get(str(r.json(), "token"));
            if (old == null) throw new Fail(401, 10403, "token invalid");
            st.dropSession(old);
            return login(st.newSession(old.userId, old.deviceId, old.visitor));
        });
        s.on("POST", "/api/v1/token/device", r -> {
            String access = st.refreshTokens.get(str(r.json(), "refresh_token"));
            State.Session old = access == null ? null : st.sessions.get(access);
            if (old != null && old.visitor) st.dropSession(old);
            return login(st.newSession(null, r.header("Device-Id"), true));
        });
        s.on("GET", "/api/v1/time", r -> obj("timestamp", System.currentTimeMillis()));
        s.on("POST", "/api/v1/logout", r -> {
            State.Session ses = s.session(r);
            if (ses != null) st.dropSession(ses);
            return ok();
        });
        s.on("GET", "/api/v1/user_detail|/v2/user", r -> detail(s.need(r)));
        s.on("POST", "/api/v1/user/destroy", r -> {
            State.User u = s.need(r);
            JsonObject b = r.json();
            if (!State.phoneKey(u.phone).equals(State.phoneKey(str(b, "phone_num")))) throw new Fail(400, 10400, "手机号不匹配");
            checkCode(str(b, "phone_num"), str(b, "code"), str(b, "verify_id"));
            st.dropUser(u);
            return ok();
        });
        s.on("*", "/api/v1/user/phone", r -> {
            State.User u = s.need(r);
            JsonObject b = r.json();
            checkCode(str(b, "phone_num"), str(b, "code"), str(b, "verify_id"));
            JsonObject old = u.phone == null ? null : st.sms.get(State.phoneKey(u.phone));
            if (u.phone != null && (old == null || !String.valueOf(str(b, "phone_token")).equals(str(old, "verify_token"))))
                throw new Fail(400, 10400, "请先验证原手机号");
            State.User other = st.byPhone(str(b, "phone_num"));
            if (other != null && other != u) throw new Fail(400, 10400, "该手机号已被使用");
            u.phone = str(b, "phone_num");
            return ok();
        });
        s.on("GET", "/p/v1/vip_info", r -> vipInfo(s.need(r)));
        s.on("POST", "/p/v1/subscription/cancel", r -> {
            s.need(r).autoRenewal = false;
            return ok();
        });
        s.on("GET", "/p/v1/user_info", r -> profile(s.need(r)));
        s.on("PUT|POST", "/p/v1/user_info", r -> {
            State.User u = s.need(r);
            r.json().entrySet().forEach(e -> {
                if (e.getKey().equals("name")) u.name = e.getValue().getAsString();
                else if (e.getKey().equals("avatar")) u.avatar = e.getValue().getAsString();
                else u.profile.add(e.getKey(), e.getValue());
            });
            return profile(u);
        });
        s.on("GET", "/p/v1/trial_card/info", r -> trialCard(s.user(r)));
        s.on("POST", "/p/v1/trial_card/receive", r -> {
            State.User u = s.need(r);
            JsonObject card = trialCard(u);
            if (card.get("receive_status").getAsInt() == 0) throw new Fail(400, 10400, "已领取");
            long dur = card.has("vip_duration") ? card.get("vip_duration").getAsLong() : 0;
            card.addProperty("receive_status", 0);
            card.addProperty("activated_at", now());
            card.addProperty("expired_at", now() + dur * 86400);
            u.trialCard = card;
            return ok();
        });
        s.on("GET", "/api/v1/invitation_campaign/code", r -> obj("code", inviteCode(s.need(r)), "share_text", null));
        s.on("GET", "/api/v1/invitation_campaign/status", r -> {
            State.User u = s.need(r);
            return obj("can_be_invited", u.invitedBy == null, "current_campaign", null, "invited_expires_in", 0,
                "total_svip_reward_days", 0);
        });
        s.on("POST", "/v3/user/invitation_code", r -> {
            State.User u = s.need(r);
            return obj("invitation_code", inviteCode(u), "invitation_text", "", "app_name", str(r.json(), "app_name"), "rc", 0,
                "ranking_above", 0, "hasBeenInvited", u.invitedBy != null);
        });
        s.on("POST", "/v3/user/invitation_code/redeem", r -> {
            State.User u = s.need(r);
            String code = str(r.json(), "invitation_code");
            State.User from = st.users.values().stream().filter(x -> code != null && code.equalsIgnoreCase(x.inviteCode)).findFirst().orElse(null);
            int rc = from == null ? -2 : from == u ? -4 : u.invitedBy != null ? -3 : 0;
            if (rc == 0) u.invitedBy = from.id;
            return obj("status", rc == 0 ? "ok" : "failed", "rc", rc);
        });
        s.on("GET|POST", "/v3/user/invited_users", r -> {
            State.User u = s.need(r);
            JsonArray a = new JsonArray();
            st.users.values().stream().filter(x -> u.id.equals(x.invitedBy))
                .forEach(x -> a.add(obj("id", x.id, "name", x.name, "avatar", x.avatar, "created_at", x.createdAt)));
            return obj("status", "ok", "rc", 0, "users", a);
        });
        s.on("POST", "/api/v1/upload/check", r -> obj("allowed", s.user(r) != null, "is_under_maintenance", false));
        s.on("GET", "/api/v2/upload_credential|/p/v1/upload_credential", r -> {
            State.User u = s.need(r);
            String key = (r.q("type") == null ? "file" : r.q("type")) + "/" + State.token();
            st.uploads.put(key, obj("user", u.id, "type", r.q("type"), "filename", r.q("filename")));
            // The credential has an empty policy, accessid and signature, and its host points at
            // this server's own /__upload/ route, so nothing is signed or checked the way OSS
            // checks a POST policy; the only check is that the key was issued here.
            return obj("host", s.baseUrl() + "/__upload/", "policy", "", "accessid", "", "signature", "",
                "expire", now() + 3600, "callback", "", "key", key);
        });
        s.on("POST", "/__upload/?", this::upload);
        s.on("GET", "/__upload/([A-Za-z0-9]+)", r -> ReplacementServer.file(new File(s.dataDir, "uploads/" + r.m.group(1))));
        s.on("GET", "/p/v1/uploads/([^/]+)/status", r -> {
            if (!st.uploads.containsKey(r.m.group(1))) throw new Fail(404, 404, "no upload");
            return obj("status", 1);
        });
    }

    private Object sendCode(Req r) {
        JsonObject b = r.json();
        String phone = str(b, "phone_num");
        if (phone == null || State.phoneKey(phone).length() < 5) throw new Fail(400, 10400, "手机号格式错误");
        String code = String.format("%06d", random.nextInt(1_000_000));
        String verifyId = State.token();
        st.sms.put(State.phoneKey(phone), obj("code", code, "verify_id", verifyId, "type", str(b, "type"), "expires", now() + 600));
        // The code is only printed to standard output and is never sent as a text message, unlike
        // a real SMS login service.
        System.out.println("[replacement server] SMS code for " + phone + ": " + code);
        return obj("verify_id", verifyId);
    }

    private void checkCode(String phone, String code, String verifyId) {
        JsonObject c = st.sms.get(State.phoneKey(phone));
        if (c == null || code == null || !code.equals(str(c, "code")) || c.get("expires").getAsLong() < now()
            || verifyId != null && !verifyId.isEmpty() && !verifyId.equals(str(c, "verify_id"))) {
            throw new Fail(400, 10400, "验证码错误");
        }
    }

    private State.User userFor(String phone) {
        State.User u = st.byPhone(phone);
        if (u != null) return u;
        u = new State.User();
        u.id = "u" + st.next();
        u.phone = phone;
        u.createdAt = now();
        String k = State.phoneKey(phone);
        u.name = k.length() > 7 ? k.substring(0, 3) + "****" + k.substring(k.length() - 4) : k;
        st.users.put(u.id, u);
        return u;
    }

    private State.User ownerOf(String platform, String uid) {
        for (State.User u : st.users.values())
            for (JsonObject a : u.accounts) if (str(a, "platform").equals(platform) && str(a, "uid").equals(uid)) return u;
        return null;
    }

    private Object oauthLogin(Req r) {
        JsonObject b = r.json();
        String platform = str(b, "platform"), uid = str(b, "uid");
        if (platform == null || uid == null) throw new Fail(400, 10400, "参数错误");
        State.User u = ownerOf(platform, uid);
        if (u != null) return obj("token", login(st.newSession(u.id, r.header("Device-Id"), false)), "need_verify", false);
        String ot = State.token();
        st.oauthPending.put(ot, obj("platform", platform, "uid", uid, "nickname", ""));
        return obj("need_verify", true, "oauth_token", ot);
    }

    static JsonObject login(State.Session s) {
        return obj("access_token", s.access, "expires_at", s.expiresAt, "refresh_token", s.refresh, "user_id", s.userId,
            "is_visitor", s.visitor);
    }

    private JsonObject detail(State.User u) {
        return obj("user", obj("id", u.id, "name", u.name, "avatar", u.avatar, "phone_num", u.phone, "created_at", u.createdAt,
            "is_phone_verified", u.phone != null, "is_visitor", false), "user_info", profile(u), "vip_info", vipInfo(u));
    }

    static JsonObject profile(State.User u) {
        JsonObject p = obj("name", u.name, "name_status", 1, "avatar", u.avatar, "avatar_status", 1, "gender", 0, "birthday", "",
            "city", "", "industry", "", "interests", new JsonArray());
        u.profile.entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
        int filled = 0;
        for (String k : new String[]{"name", "avatar", "gender", "birthday", "city", "industry", "interests"}) {
            JsonElement e = p.get(k);
            boolean empty = e == null || e.isJsonNull() || e.isJsonArray() && e.getAsJsonArray().isEmpty()
                || e.isJsonPrimitive() && (e.getAsString().isEmpty() || e.getAsString().equals("0"));
            if (!empty) filled++;
        }
        p.addProperty("completed_percent", filled * 100 / 7);
        p.addProperty("reg_time", u.createdAt);
        p.addProperty("reg_days", (now() - u.createdAt) / 86400 + 1);
        p.addProperty("show_completed_award", false);
        p.addProperty("is_under_maintenance", false);
        return p;
    }

    /**
     * VIP/SVIP as set by a test (absent otherwise); the trial card is reported but grants nothing. An auto-renewing
     * term still running is listed as an upcoming renewal at its expiry (id = its type) until the cancel ends the
     * user's auto-renewal; the plan, price and pay channel are not known here (no order is ever paid): left out.
     */
    static JsonObject vipInfo(State.User u) {
        JsonObject t = u.trialCard;
        JsonArray renewals = new JsonArray();
        if (u.autoRenewal && u.vipExpires > now()) renewals.add(obj("id", "vip", "vip_type", "vip", "auto_renew_time", u.vipExpires));
        if (u.autoRenewal && u.svipExpires > now()) renewals.add(obj("id", "svip", "vip_type", "svip", "auto_renew_time", u.svipExpires));
        return obj("server_time", now(), "show_upcoming_renewal", !renewals.isEmpty(), "upcoming_renewals", renewals,
            "vip", u.vipExpires > 0 ? obj("expires_time", u.vipExpires, "is_auto_renewal", u.autoRenewal) : null,
            "svip", u.svipExpires > 0 ? obj("expires_time", u.svipExpires, "is_auto_renewal", u.autoRenewal) : null,
            "trial_svip", t == null ? null : obj("expires_time", t.get("expired_at"), "received_time", t.get("activated_at"),
                "trial_card_code", t.get("trial_card_code"), "is_recharge_vip", false));
    }

    private JsonObject trialCard(State.User u) throws java.io.IOException {
        if (u != null && u.trialCard != null) return u.trialCard.deepCopy();
        JsonElement offer = s.dataJson("p_v1_trial_card_info");
        if (offer == null) throw new Fail(404, 404, "no data: p_v1_trial_card_info");
        JsonObject card = offer.getAsJsonObject().deepCopy();
        card.addProperty("receive_status", 1); // the app reads 1 as "can be claimed", 0 as "claimed"
        return card;
    }

    private String inviteCode(State.User u) {
        if (u.inviteCode == null) u.inviteCode = Long.toString(st.next() * 7919 % 2176782336L, 36).toUpperCase();
        return u.inviteCode;
    }

    /** OSS-style multipart form: the "key" field names the upload, the "file" part is stored under uploads/. */
    private Object upload(Req r) throws Exception {
        String type = r.header("Content-Type");
        int bi = type == null ? -1 : type.indexOf("boundary=");
        if (bi < 0) throw new Fail(400, 400, "multipart expected");
        String boundary = "--" + type.substring(bi + 9).replace("\"", "");
        String key = null;
        byte[] content = null;
        for (String part : new String(r.raw, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
            int he = part.indexOf("\r\n\r\n");
            if (he < 0) continue;
            String head = part.substring(0, he), val = part.substring(he + 4);
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            if (head.contains("name=\"key\"")) key = val;
            else if (head.contains("name=\"file\"")) content = val.getBytes(StandardCharsets.ISO_8859_1);
        }
        JsonObject cred = key == null ? null : st.uploads.get(key);
        if (cred == null || content == null) throw new Fail(403, 403, "no upload credential");
        String id = State.token();
        File f = new File(s.dataDir, "uploads/" + id);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content);
        st.uploads.put(id, obj("key", key, "user", str(cred, "user"), "size", content.length));
        String url = s.baseUrl() + "/__upload/" + id;
        State.User u = st.users.get(str(cred, "user"));
        if (u != null && "avatar".equals(str(cred, "type"))) u.avatar = url;
        return obj("code", 200, "error_code", 0, "error", null, "avatar", url, "avatar_status", 1, "upload_id", id);
    }
}
