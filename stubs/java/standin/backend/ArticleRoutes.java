// Stand-in for the shop's backend (an outside server): lets the app's code run on this machine.
// The endpoints of articles, comments, collections and authors; seed data in /seed-article.json.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

final class ArticleRoutes {

    private static final Map<Integer, JsonObject> ARTICLES = new LinkedHashMap<>();
    private static final Map<String, JsonObject> AUTHORS = new LinkedHashMap<>();
    /** Article id -> comments (ArticleCommentBean fields), newest first. */
    private static final Map<Integer, List<JsonObject>> COMMENTS = new ConcurrentHashMap<>();
    /** Phone -> the reader's subscribed channel ids, collected article ids, followed author ids. */
    private static final Map<String, Set<Integer>> CHANNELS = new ConcurrentHashMap<>();
    private static final Map<String, Set<Integer>> COLLECTS = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> FOLLOWS = new ConcurrentHashMap<>();
    /** Article id -> how many times it was shared; phone -> articles added to the personal page,
     *  and the articles shared for coins (AddScorePost bodies). */
    private static final Map<Integer, AtomicInteger> SHARES = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> PERSONAL = new ConcurrentHashMap<>();
    private static final Map<String, List<JsonObject>> SCORED = new ConcurrentHashMap<>();
    private static final AtomicInteger LINKS = new AtomicInteger(1);

    static void install(ShopBackend b) throws IOException {
        JsonObject seed = b.seed("/seed-article.json");
        JsonArray channels = seed.getAsJsonArray("channels");
        ARTICLES.clear();
        AUTHORS.clear();
        COMMENTS.clear();
        CHANNELS.clear();
        COLLECTS.clear();
        FOLLOWS.clear();
        SHARES.clear();
        PERSONAL.clear();
        SCORED.clear();
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            ARTICLES.put(e.getAsJsonObject().get("contentId").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("authors")) {
            AUTHORS.put(e.getAsJsonObject().get("userId").getAsString(), e.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("comments").entrySet()) {
            List<JsonObject> list = new CopyOnWriteArrayList<>();
            e.getValue().getAsJsonArray().forEach(c -> list.add(c.getAsJsonObject()));
            COMMENTS.put(Integer.valueOf(e.getKey()), list);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("collects").entrySet()) {
            e.getValue().getAsJsonArray().forEach(id -> collectsOf(e.getKey()).add(id.getAsInt()));
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("follows").entrySet()) {
            e.getValue().getAsJsonArray().forEach(id -> followsOf(e.getKey()).add(id.getAsString()));
        }

        b.route("GET", "article/app/channels", b.auth(c -> {
            Set<Integer> mine = CHANNELS.computeIfAbsent(phone(c), p -> ids(channels, "channelId"));
            boolean all = Boolean.parseBoolean(c.query.get("all"));
            JsonArray out = new JsonArray();
            for (JsonElement e : channels) {
                JsonObject channel = e.getAsJsonObject().deepCopy();
                channel.addProperty("subscribed", mine.contains(channel.get("channelId").getAsInt()));
                if (all || channel.get("subscribed").getAsBoolean()) {
                    out.add(channel);
                }
            }
            return ShopBackend.ok(out);
        }));
        b.route("POST", "article/app/channels", b.auth(c -> {
            Set<Integer> mine = new CopyOnWriteArraySet<>();
            c.json().getAsJsonArray("channelIds").forEach(id -> mine.add(id.getAsInt()));
            if (mine.isEmpty()) {
                return ShopBackend.envelope(400, "请至少订阅一个栏目");
            }
            CHANNELS.put(phone(c), mine);
            return ShopBackend.envelope(200, "success");
        }));
        b.route("GET", "article/app/advert-rule", c -> ShopBackend.ok(seed.get("advertRule")));
        b.route("GET", "article/app/advert", c -> ShopBackend.ok(seed.get("advert")));
        b.route("GET", "article/app/articles", c -> {
            List<JsonObject> found = new ArrayList<>();
            String channelId = c.query.get("channelId");
            String authorId = c.query.get("authorId");
            String keyword = c.query.get("keyword");
            for (JsonObject a : ARTICLES.values()) {
                if ((channelId == null || a.get("channelId").getAsString().equals(channelId))
                        && (authorId == null || a.get("authorId").getAsString().equals(authorId))
                        && (keyword == null || a.get("title").getAsString().contains(keyword))) {
                    found.add(item(a));
                }
            }
            int size = Integer.parseInt(c.query.getOrDefault("pageSize", "10"));
            int from = (Integer.parseInt(c.query.getOrDefault("pageIndex", "1")) - 1) * size;
            return ShopBackend.ok(found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())));
        });
        b.route("GET", "article/app/articles/{id}", b.auth(c -> {
            JsonObject a = ARTICLES.get(Integer.valueOf(c.vars.get("id")));
            if (a == null) {
                return ShopBackend.envelope(404, "文章不存在");
            }
            JsonObject author = AUTHORS.get(a.get("authorId").getAsString());
            JsonObject detail = a.deepCopy();
            detail.addProperty("userId", author.get("userId").getAsString());
            detail.addProperty("userName", author.get("userName").getAsString());
            detail.addProperty("userImg", author.get("userImg").getAsString());
            detail.addProperty("channelName", channelName(channels, a.get("channelId").getAsInt()));
            JsonObject info = new JsonObject();
            info.addProperty("collected", collectsOf(phone(c)).contains(a.get("contentId").getAsInt()));
            info.addProperty("followed", followsOf(phone(c)).contains(author.get("userId").getAsString()));
            detail.add("info", info);
            return ShopBackend.ok(detail);
        }));
        b.route("GET", "article/app/articles/{id}/related", c -> {
            JsonObject a = ARTICLES.get(Integer.valueOf(c.vars.get("id")));
            JsonArray out = new JsonArray();
            for (JsonObject other : ARTICLES.values()) {
                if (other != a && other.get("channelId").equals(a.get("channelId"))) {
                    JsonObject related = item(other);
                    related.add("articleId", related.remove("contentId"));
                    out.add(related);
                }
            }
            return ShopBackend.ok(out);
        });
        b.route("GET", "article/app/articles/{id}/comments", c ->
                ShopBackend.ok(commentsOf(Integer.parseInt(c.vars.get("id")))));
        b.route("POST", "article/app/articles/{id}/comments", b.auth(c -> {
            String content = c.json().get("content").getAsString().trim();
            if (content.isEmpty()) {
                return ShopBackend.envelope(400, "评论内容不能为空");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("userName", c.user.get("nickname").getAsString());
            comment.addProperty("userImg", c.user.get("avatarImagePath").getAsString());
            comment.addProperty("content", content);
            comment.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            commentsOf(Integer.parseInt(c.vars.get("id"))).add(0, comment);
            return ShopBackend.envelope(200, "success");
        }));
        b.route("GET", "article/app/collects", b.auth(c -> {
            JsonArray out = new JsonArray();
            collectsOf(phone(c)).forEach(id -> out.add(item(ARTICLES.get(id))));
            return ShopBackend.ok(out);
        }));
        b.route("POST", "article/app/collects/{id}", b.auth(c -> {
            int id = Integer.parseInt(c.vars.get("id"));
            if (!ARTICLES.containsKey(id)) {
                return ShopBackend.envelope(404, "文章不存在");
            }
            collectsOf(phone(c)).add(id);
            return ShopBackend.envelope(200, "success");
        }));
        b.route("DELETE", "article/app/collects", b.auth(c -> {
            for (String id : c.query.get("contentIds").split(",")) {
                collectsOf(phone(c)).remove(Integer.valueOf(id));
            }
            return ShopBackend.envelope(200, "success");
        }));
        b.route("GET", "article/app/authors", b.auth(c -> {
            String keyword = c.query.get("keyword");
            Set<String> followed = followsOf(phone(c));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject author : AUTHORS.values()) {
                if (keyword != null ? author.get("userName").getAsString().contains(keyword)
                        : followed.contains(author.get("userId").getAsString())) {
                    out.add(author);
                }
            }
            return ShopBackend.ok(out);
        }));
        b.route("POST", "article/app/authors/{id}/follow", b.auth(c -> {
            if (!AUTHORS.containsKey(c.vars.get("id"))) {
                return ShopBackend.envelope(404, "作者不存在");
            }
            followsOf(phone(c)).add(c.vars.get("id"));
            return ShopBackend.envelope(200, "success");
        }));

        // sharing an article
        b.route("POST", "sharing/app/share-count/{id}", c -> {
            SHARES.computeIfAbsent(Integer.valueOf(c.vars.get("id")), id -> new AtomicInteger()).incrementAndGet();
            return ShopBackend.envelope(200, "success");
        });
        b.route("POST", "sharing/app/share_to_weixin", b.auth(c -> {
            JsonObject data = new JsonObject();
            data.addProperty("linkId", "L" + c.json().get("articleId").getAsInt() + "-" + LINKS.getAndIncrement());
            return ShopBackend.ok(data);
        }));
        b.route("POST", "commentScore/score", b.auth(c -> {
            SCORED.computeIfAbsent(phone(c), p -> new CopyOnWriteArrayList<>()).add(c.json());
            return ShopBackend.envelope(200, "success");
        }));
        b.route("POST", "card/mobile/personal-page/article", b.auth(c -> {
            PERSONAL.computeIfAbsent(phone(c), p -> new CopyOnWriteArraySet<>()).add(c.json().get("contentId").getAsString());
            return ShopBackend.envelope(200, "success");
        }));
    }

    private static String phone(ShopBackend.Call c) {
        return c.user.get("mobile").getAsString();
    }

    private static Set<Integer> collectsOf(String phone) {
        return COLLECTS.computeIfAbsent(phone, p -> new CopyOnWriteArraySet<>());
    }

    private static Set<String> followsOf(String phone) {
        return FOLLOWS.computeIfAbsent(phone, p -> new CopyOnWriteArraySet<>());
    }

    private static List<JsonObject> commentsOf(int articleId) {
        return COMMENTS.computeIfAbsent(articleId, id -> new CopyOnWriteArrayList<>());
    }

    private static Set<Integer> ids(JsonArray list, String key) {
        Set<Integer> ids = new CopyOnWriteArraySet<>();
        list.forEach(e -> ids.add(e.getAsJsonObject().get(key).getAsInt()));
        return ids;
    }

    private static String channelName(JsonArray channels, int channelId) {
        for (JsonElement e : channels) {
            if (e.getAsJsonObject().get("channelId").getAsInt() == channelId) {
                return e.getAsJsonObject().get("channelName").getAsString();
            }
        }
        return null;
    }

    /** An article as a list row (ArticleMutiBean). */
    private static JsonObject item(JsonObject a) {
        JsonObject item = new JsonObject();
        item.addProperty("contentId", a.get("contentId").getAsInt());
        item.addProperty("type", 0);
        item.addProperty("title", a.get("title").getAsString());
        item.addProperty("author", AUTHORS.get(a.get("authorId").getAsString()).get("userName").getAsString());
        item.addProperty("imgUrl", a.get("titleImg").getAsString());
        return item;
    }
}
