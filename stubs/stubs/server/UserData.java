package stubs.server;

import static stubs.server.Accounts.now;
import static stubs.server.ReplacementServer.arr;
import static stubs.server.ReplacementServer.obj;
import static stubs.server.ReplacementServer.ok;
import static stubs.server.ReplacementServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import stubs.server.ReplacementServer.Fail;
import stubs.server.ReplacementServer.Req;

/** Favourite places, push subscriptions, orders (never paid) and data-backed POST reads. */
final class UserData {
    private final ReplacementServer s;
    private final State st;

    UserData(ReplacementServer s) { this.s = s; this.st = s.st; }

    void register() {
        s.on("GET", "/v3/favorite_places", r -> obj("rc", 0, "places", arr(favorites(owner(r)))));
        s.on("POST", "/v3/favorite_places", r -> {
            JsonObject b = r.json();
            List<JsonObject> list = favorites(owner(r));
            JsonObject place = list.stream().filter(p -> same(p, b, "_id", "place_id") || same(p, b, "lonlat", "lonlat")).findFirst().orElse(null);
            if (place == null) {
                place = obj("_id", "f" + st.next());
                list.add(place);
            }
            for (var e : b.entrySet()) if (!e.getKey().equals("place_id")) place.add(e.getKey(), e.getValue());
            JsonObject out = place.deepCopy();
            out.addProperty("rc", 0);
            return out;
        });
        s.on("DELETE", "/v3/favorite_places/([^/]+)", r -> {
            if (!favorites(owner(r)).removeIf(p -> r.m.group(1).equals(str(p, "_id")))) throw new Fail(404, 404, "no such place");
            return obj("rc", 0);
        });
        s.on("POST", "/v3/favorite_places/merge", r -> {
            State.User u = s.need(r);
            List<JsonObject> mine = favorites(u.id);
            List<JsonObject> device = st.favorites.remove(deviceOwner(r));
            if (device != null)
                for (JsonObject p : device) if (mine.stream().noneMatch(m -> same(m, p, "lonlat", "lonlat"))) mine.add(p);
            return obj("rc", 0, "places", arr(mine));
        });
        s.on("POST", "/v3/subscribe/custom", r -> {
            JsonObject b = r.json();
            String regId = str(b, "reg_id");
            if (regId == null || regId.isEmpty()) throw new Fail(400, 400, "reg_id required");
            JsonObject sub = st.subscriptions.computeIfAbsent(regId, k -> new JsonObject());
            b.entrySet().forEach(e -> sub.add(e.getKey(), e.getValue()));
            return ok();
        });
        s.on("GET", "/v3/subscribe/custom", r -> {
            JsonObject sub = st.subscriptions.get(r.q("reg_id"));
            if (sub == null) throw new Fail(404, 404, "no subscription");
            JsonObject out = obj("adcode", 0, "address", "", "alert_notify", false, "brand", "", "earthquake_notify", false,
                "evening_remind_time", "", "forecast_source", 0, "latlng", new JsonObject(), "morning_remind_time", "",
                "next_week_notify", false, "ostype", "", "rain_notify", false, "reg_id", "", "timezone", "", "tmp_notify", false,
                "typh_notify", false, "unit", "metric", "weather_remind", false, "wind_notify", false);
            sub.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
            return out;
        });
        s.on("POST", "/v2/product|/v3/trajectory/drive", r -> s.data(r, ReplacementServer.dataName(r.path)));
        s.on("POST", "/v2/user/redeem", r -> {
            String code = str(r.json(), "coupon_code");
            JsonElement coupons = s.dataJson("api_v1_coupons");
            if (code != null && !code.isEmpty() && (coupons == null || !coupons.toString().contains("\"code\":\"" + code + "\"")))
                return obj("rc", 10400, "message", "优惠券无效");
            JsonObject o = order(s.need(r).id, r.json());
            String no = str(o, "order_no");
            return obj("rc", 0, "order_id", no, "address_required", false, "alipay", alipay(o), "weixinpay", weixin(o));
        });
        s.on("POST", "/p/v1/orders", r -> {
            JsonObject o = order(s.need(r).id, r.json());
            JsonObject wx = weixin(o);
            return obj("order_no", str(o, "order_no"), "alipay", alipay(o), "wechat", obj("type", 1, "app",
                obj("app_id", wx.get("appid"), "partner_id", wx.get("partnerid"), "prepay_id", wx.get("prepay_id"),
                    "nonce", wx.get("nonce_str"), "timestamp", wx.get("timestamp"), "package", wx.get("package"), "sign", wx.get("sign"))));
        });
        s.on("POST", "/v2/sponsor", r -> {
            State.User u = s.user(r);
            JsonObject b = r.json();
            JsonObject o = order(u != null ? u.id : str(b, "user_id"), b);
            return obj("status", "ok", "result", "alipay".equals(str(b, "pay_channel")) ? alipay(o) : weixin(o));
        });
        s.on("GET", "(?:/api/v1/pay|/p/v1)/orders/([^/]+)", r -> order(r.m.group(1)).deepCopy());
        s.on("GET", "(?:/api/v1/pay|/p/v1)/orders/([^/]+)/status", r -> {
            JsonObject o = order(r.m.group(1));
            return obj("status", o.get("status"), "done", false);
        });
        s.on("POST", "/p/v1/friend_cards", r -> {
            JsonObject o = order(str(r.json(), "order_no"));
            throw new Fail(400, 400, "订单未支付: " + str(o, "order_no"));
        });
    }

    private String owner(Req r) {
        State.User u = s.user(r);
        return u != null ? u.id : deviceOwner(r);
    }

    private static String deviceOwner(Req r) {
        String d = r.header("Device-Id");
        return "device:" + (d == null ? "" : d);
    }

    private List<JsonObject> favorites(String owner) { return st.favorites.computeIfAbsent(owner, k -> new ArrayList<>()); }

    private static boolean same(JsonObject a, JsonObject b, String ka, String kb) {
        String x = str(a, ka), y = str(b, kb);
        return x != null && x.equals(y);
    }

    private JsonObject order(String no) {
        JsonObject o = no == null ? null : st.orders.get(no);
        if (o == null) throw new Fail(404, 404, "no such order");
        return o;
    }

    /** A new unpaid order for a product of the data folder's product list (v2_product.json), if listed there. */
    private JsonObject order(String userId, JsonObject b) throws Exception {
        String pid = str(b, "product_id");
        JsonObject product = null;
        JsonElement list = s.dataJson("v2_product");
        if (list != null && list.isJsonObject() && list.getAsJsonObject().has("pay"))
            for (JsonElement p : list.getAsJsonObject().getAsJsonArray("pay"))
                if (pid != null && pid.equals(str(p.getAsJsonObject(), "id"))) product = p.getAsJsonObject();
        String no = "CY" + now() + st.next();
        JsonObject o = obj("order_no", no, "user_id", userId, "product_id", pid, "pay_channel", str(b, "pay_channel"),
            "amount", product == null ? b.get("amount") : product.get("price"), "duration", product == null ? 0 : product.get("duration"),
            "vip_type", product == null ? null : product.get("vip_type"), "status", 0, "active_status", 0,
            "create_time", now(), "address_required", false, "app_name", "weather", "os_type", str(b, "os_type"));
        st.orders.put(no, o);
        return o;
    }

    /**
     * In this stub the payment parameters are placeholders: the Alipay order string carries the
     * literal sign SIGN, and the WeChat Pay fields have an empty appid, partnerid and sign. Alipay
     * and WeChat Pay only accept orders signed by a merchant, so these payments cannot go through,
     * and every order keeps status 0.
     */
    private static JsonObject alipay(JsonObject o) {
        String no = str(o, "order_no");
        return obj("order_info", "out_trade_no=" + no + "&total_amount=" + str(o, "amount") + "&sign=SIGN", "order_id", no, "sign", "");
    }

    private static JsonObject weixin(JsonObject o) {
        return obj("appid", "", "partnerid", "", "prepay_id", str(o, "order_no"), "nonce_str", State.token(),
            "timestamp", String.valueOf(now()), "package", "Sign=WXPay", "sign", "");
    }
}
