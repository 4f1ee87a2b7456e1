/*
 * Serves the weather assistant routes on the replacement server. Each user's messages are kept in
 * a list in State, keyed by user id. Asking first checks the free quota, then stores the question
 * and an answer built from the data file, and returns every event in one Sse object; the answer
 * text is split into chunks of eight code points. The message list is paged from newest to oldest,
 * keeping only ids below last_id.
 */
package stubs.server;

import static stubs.server.ReplacementServer.obj;
import static stubs.server.ReplacementServer.ok;
import static stubs.server.ReplacementServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stubs.server.ReplacementServer.Fail;
import stubs.server.ReplacementServer.Req;
import stubs.server.ReplacementServer.Sse;

/**
 * The weather assistant: answers stream as server-sent events (chat, moderation_pass, msg..., suggestion...,
 * quota, done; all with the chat id as event id), text taken from the data folder's ai_answers.json.
 */
final class Assistant {
    /** Free questions per user. */
    static int freeQuota = 10;
    private final ReplacementServer s;
    private final State st;

    Assistant(ReplacementServer s) { this.s = s; this.st = s.st; }

    void register() {
        s.on("POST", "/v3/ai/weather/messages", this::ask);
        s.on("GET", "/v3/ai/weather/messages", r -> {
            List<JsonObject> all = chat(s.need(r));
            String last = r.q("last_id");
            long lastId = last == null || last.isEmpty() || last.equals("null") || last.equals("0") ? Long.MAX_VALUE : Long.parseLong(last);
            int page = r.q("page") == null ? 20 : Integer.parseInt(r.q("page"));
            JsonArray out = new JsonArray();
            for (int i = all.size() - 1; i >= 0 && out.size() < page; i--)
                if (all.get(i).get("id").getAsLong() < lastId) out.add(all.get(i));
            return obj("messages", out);
        });
        s.on("DELETE", "/v3/ai/weather/messages/([^/]+)/([^/]+)", r -> {
            String role = r.m.group(2);
            if (!chat(s.need(r)).removeIf(m -> r.m.group(1).equals(str(m, "chat_id")) && role.equals(str(m, "role"))))
                throw new Fail(404, 404, "no such message");
            return ok();
        });
        s.on("GET", "/v3/ai/weather/quotas", r -> quota(s.need(r)));
        s.on("POST", "/v3/ai/weather/feedback", r -> {
            JsonObject b = r.json();
            String chatId = str(b, "chat_id");
            JsonObject msg = chat(s.need(r)).stream().filter(m -> m.get("role").getAsInt() == 2 && chatId != null
                && chatId.equals(str(m, "chat_id"))).findFirst().orElseThrow(() -> new Fail(404, 404, "no such message"));
            msg.add("feedback_type", b.get("type"));
            msg.addProperty("feedback", str(b, "content") == null ? "" : str(b, "content"));
            return ok();
        });
    }

    private List<JsonObject> chat(State.User u) { return st.chats.computeIfAbsent(u.id, k -> new ArrayList<>()); }

    private static JsonObject quota(State.User u) {
        int free = Math.max(0, freeQuota - u.aiUsed);
        return obj("remain", free, "free_remain", free, "free_quota", freeQuota, "subscription_remain", 0, "subscription_quota", 0,
            "addition_remain", 0, "subscription_quota_end_time", 0);
    }

    private Object ask(Req r) throws Exception {
        State.User u = s.need(r);
        JsonObject b = r.json();
        String question = str(b, "message") == null ? "" : str(b, "message");
        String chatId = "c" + st.next();
        Sse sse = new Sse();
        sse.events.add(new String[]{chatId, "chat", obj("chat_id", chatId).toString()});
        if (u.aiUsed >= freeQuota) {
            sse.events.add(new String[]{chatId, "quota_exceeded", quota(u).toString()});
            return sse;
        }
        long now = System.currentTimeMillis();
        long userMsgId = st.next();
        chat(u).add(obj("id", userMsgId, "chat_id", chatId, "role", 1, "type", 0, "state", 0, "content", question, "timestamp", now));
        sse.events.add(new String[]{chatId, "moderation_pass", obj("role", 1, "message_id", userMsgId, "msg", "").toString()});
        JsonObject answer = answer(question, str(b, "current_location"));
        if (answer == null) {
            sse.events.add(new String[]{chatId, "err", obj("msg", "", "reason", "no answer data").toString()});
        } else {
            String text = str(answer, "answer");
            int[] cps = text.codePoints().toArray();
            for (int i = 0; i < cps.length; i += 8)
                sse.events.add(new String[]{chatId, "msg", obj("msg", new String(cps, i, Math.min(8, cps.length - i))).toString()});
            JsonArray sugg = answer.has("suggestions") ? answer.getAsJsonArray("suggestions") : new JsonArray();
            sugg.forEach(x -> sse.events.add(new String[]{chatId, "suggestion", obj("suggestion", x.getAsString(), "msg", "").toString()}));
            chat(u).add(obj("id", st.next(), "chat_id", chatId, "role", 2, "type", 0, "state", 0, "content", text, "timestamp",
                System.currentTimeMillis(), "suggestionList", sugg, "feedback_type", 0, "feedback", ""));
            u.aiUsed++;
            sse.events.add(new String[]{chatId, "quota", quota(u).toString()});
        }
        sse.events.add(new String[]{chatId, "done", "{}"});
        return sse;
    }

    /** The entry of ai_answers.json whose key occurs in the question, else its "*" entry; null when none. */
    private JsonObject answer(String question, String location) throws Exception {
        JsonElement all = s.dataJson("ai_answers");
        if (all == null || !all.isJsonObject()) return null;
        JsonElement hit = null;
        for (Map.Entry<String, JsonElement> e : all.getAsJsonObject().entrySet())
            if (!e.getKey().equals("*") && question.contains(e.getKey())) { hit = e.getValue(); break; }
        if (hit == null) hit = all.getAsJsonObject().get("*");
        if (hit == null) return null;
        JsonObject a = hit.isJsonObject() ? hit.getAsJsonObject().deepCopy() : obj("answer", hit.getAsString());
        a.addProperty("answer", str(a, "answer").replace("{question}", question).replace("{location}", location == null ? "" : location));
        return a;
    }
}
