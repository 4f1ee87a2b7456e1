package stubs.server;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** What users have done, kept by the replacement server (saved as JSON in the data folder). */
final class State {
    static final class User {
        String id, phone, name, avatar = "", inviteCode, invitedBy;
        long createdAt, vipExpires, svipExpires;
        boolean autoRenewal;
        JsonObject profile = new JsonObject();
        List<JsonObject> accounts = new ArrayList<>();
        JsonObject trialCard;
        int aiUsed;
    }

    static final class Session {
        String access, refresh, userId, deviceId;
        long expiresAt;
        boolean visitor;
    }

    long seq = 1000;
    Map<String, User> users = new LinkedHashMap<>();
    Map<String, Session> sessions = new HashMap<>();
    Map<String, String> refreshTokens = new HashMap<>();
    Map<String, JsonObject> sms = new HashMap<>();
    Map<String, JsonObject> oauthPending = new HashMap<>();
    Map<String, String> oneKeyPhones = new HashMap<>();
    Map<String, List<JsonObject>> favorites = new HashMap<>();
    Map<String, JsonObject> subscriptions = new LinkedHashMap<>();
    Map<String, JsonObject> orders = new LinkedHashMap<>();
    Map<String, List<JsonObject>> chats = new HashMap<>();
    Map<String, JsonObject> uploads = new HashMap<>();
    Map<String, List<JsonObject>> posts = new LinkedHashMap<>();

    long next() { return ++seq; }

    static String token() { return UUID.randomUUID().toString().replace("-", ""); }

    /** Phones compare without spaces and without a +86 prefix ("+86 138..." = "138..."). */
    static String phoneKey(String phone) {
        if (phone == null) return null;
        String p = phone.replaceAll("\\s", "");
        return p.startsWith("+86") ? p.substring(3) : p;
    }

    User byPhone(String phone) {
        String k = phoneKey(phone);
        for (User u : users.values()) if (k != null && k.equals(phoneKey(u.phone))) return u;
        return null;
    }

    Session newSession(String userId, String deviceId, boolean visitor) {
        Session s = new Session();
        s.access = token();
        s.refresh = token();
        s.userId = userId;
        s.deviceId = deviceId;
        s.visitor = visitor;
        s.expiresAt = System.currentTimeMillis() / 1000 + 7 * 86400;
        sessions.put(s.access, s);
        refreshTokens.put(s.refresh, s.access);
        return s;
    }

    void dropSession(Session s) {
        sessions.remove(s.access);
        if (s.refresh != null) refreshTokens.remove(s.refresh);
    }

    void dropUser(User u) {
        users.remove(u.id);
        new ArrayList<>(sessions.values()).stream().filter(s -> u.id.equals(s.userId)).forEach(this::dropSession);
        favorites.remove(u.id);
        chats.remove(u.id);
    }
}
