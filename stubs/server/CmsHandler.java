// Stand-in back-end: content services (shelves, content lists and detail, search, EPG, likes, view counts, streamer, football data).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.Catalog.list;
import static server.Catalog.num;
import static server.Catalog.obj;
import static server.Catalog.publicCopy;
import static server.Catalog.str;
import static server.Catalog.strings;

final class CmsHandler implements LocalBackend.Handler {
    private static final DateTimeFormatter DAY_ID = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final Duration MATCH_LENGTH = Duration.ofMinutes(105);

    private final Catalog catalog;
    private final BackendState state;
    private final TrueIdHandler trueId;
    private final String base;
    private final Set<String> tokens;

    CmsHandler(Catalog catalog, BackendState state, TrueIdHandler trueId, String base) {
        this.catalog = catalog;
        this.state = state;
        this.trueId = trueId;
        this.base = base;
        this.tokens = LocalBackend.endpointTokens(catalog);
    }

    static boolean authorized(LocalBackend.Req req, Set<String> tokens) throws Exception {
        if (tokens.isEmpty() || tokens.contains(req.header("Authorization"))) return true;
        req.json(401, obj("code", 401, "message", "Authorization is not a valid endpoint token"));
        return false;
    }

    @Override
    public boolean handle(LocalBackend.Req req) throws Exception {
        String p = req.path;
        if (!p.startsWith("cms-") && !p.startsWith("pk-streamer/")) return false;
        if (!authorized(req, tokens)) return true;
        if (p.startsWith("cms-fnshelf/v1/")) shelf(req, p.substring("cms-fnshelf/v1/".length()));
        else if (p.equals("cms-fncontent/v2/")) category(req);
        else if (p.equals("cms-fncontentdetail/v2/")) detail(req);
        else if (p.equals("cms-fnsearch/v1/heavysearch")) search(req);
        else if (p.equals("cms-fnepg/v1/epg")) epg(req);
        else if (p.equals("cms-fnepg/v1/epg/metadatas")) metadata(req);
        else if (p.equals("cms-fnlike/v1/islike")) isLike(req);
        else if (p.equals("cms-fnlike/v1/like") && req.method.equals("POST")) like(req);
        else if (p.equals("cms-fncounter/v1/count")) count(req);
        else if (p.equals("pk-streamer/v1/streamer")) streamer(req);
        else if (p.startsWith("cms-fnsport/v1/")) sport(req, p.substring("cms-fnsport/v1/".length()));
        else return false;
        return true;
    }

    // --- shelves and content ---

    private void shelf(LocalBackend.Req req, String id) throws Exception {
        JsonObject shelf = catalog.shelf(id);
        if (shelf == null) {
            req.json(404, obj("code", 404, "message", "shelf " + id + " not found"));
            return;
        }
        JsonObject data = shelfJson(shelf, catalog.shelfId(shelf));
        data.add("shelf_items", Catalog.objects(shelfItems(shelf)));
        req.json(200, obj("code", 200, "lang", lang(req), "data", data));
    }

    private JsonObject shelfJson(JsonObject shelf, String id) {
        JsonObject out = publicCopy(shelf);
        out.remove("items");
        out.remove("source");
        out.addProperty("id", id);
        if (!out.has("status")) out.addProperty("status", "publish");
        return out;
    }

    private List<JsonObject> shelfItems(JsonObject shelf) {
        List<JsonObject> out = new ArrayList<>();
        if (shelf.has("items")) {
            for (JsonElement e : shelf.getAsJsonArray("items")) {
                JsonObject extra = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                String ref = e.isJsonObject() ? str(extra, "ref") : e.getAsString();
                JsonObject sub = catalog.shelf(ref);
                JsonObject item = sub != null ? shelfJson(sub, catalog.shelfId(sub))
                        : catalog.content(ref) != null ? contentJson(catalog.content(ref), false) : null;
                if (item == null) continue;
                for (Map.Entry<String, JsonElement> x : extra.entrySet()) if (!x.getKey().equals("ref")) item.add(x.getKey(), x.getValue());
                out.add(item);
            }
        }
        JsonObject source = shelf.getAsJsonObject("source");
        if (source != null) {
            String category = str(source, "category");
            String kind = str(source, "kind");
            for (JsonObject c : kind.equals("channels") ? list(catalog.channels, "channels") : list(catalog.movies, "movies")) {
                if (category.isEmpty() || strings(c, "article_category").contains(category)) out.add(contentJson(c, false));
            }
        }
        return out;
    }

    /** A content as the CMS gives it: counters from memory; episodes as objects when expanded. */
    private JsonObject contentJson(JsonObject c, boolean expandEpisodes) {
        JsonObject out = publicCopy(c);
        String id = str(c, "id");
        out.addProperty("count_likes", state.likeCount(id));
        out.addProperty("count_views", state.viewCount(id));
        if (expandEpisodes) {
            JsonObject master = str(c, "ep_master").equalsIgnoreCase("N") ? catalog.content(str(c, "tv_show_code")) : c;
            JsonArray episodes = new JsonArray();
            for (String ep : strings(master, "ep_items")) {
                JsonObject e = catalog.content(ep);
                if (e != null) episodes.add(contentJson(e, false));
            }
            out.add("ep_items", episodes);
            out.addProperty("ep_total", String.valueOf(episodes.size()));
        }
        return out;
    }

    private List<JsonObject> listedContents() {
        List<JsonObject> all = new ArrayList<>(list(catalog.movies, "movies"));
        all.addAll(list(catalog.movies, "episodes"));
        all.addAll(list(catalog.movies, "clips"));
        return all;
    }

    private void category(LocalBackend.Req req) throws Exception {
        String type = req.q("content_type");
        String category = req.q("category");
        List<JsonObject> found = Catalog.filter(listedContents(), c -> (type.isEmpty() || str(c, "content_type").equals(type))
                && (category.isEmpty() || strings(c, "article_category").contains(category)));
        int page = req.qi("page", 1);
        int limit = req.qi("limit", 30);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : Catalog.page(found, page, limit)) items.add(contentJson(c, false));
        JsonObject answer = obj("code", 200, "lang", lang(req), "count_total", found.size(), "data", Catalog.objects(items));
        answer.addProperty("nextPage", page < Catalog.pageCount(found.size(), limit) ? String.valueOf(page + 1) : "");
        req.json(200, answer);
    }

    private void detail(LocalBackend.Req req) throws Exception {
        JsonObject c = catalog.content(req.q("id"));
        if (c == null) {
            req.json(404, obj("code", 404, "message", "content not found"));
            return;
        }
        req.json(200, obj("code", 200, "data", contentJson(c, true)));
    }

    private void search(LocalBackend.Req req) throws Exception {
        String type = req.q("content_type");
        int page = req.qi("page", 1);
        int limit = req.qi("limit", 20);
        if (type.equals("sportclip")) {
            footballClips(req, page, limit);
            return;
        }
        String person = req.q("person");
        String text = req.q("q");
        List<String> names = new ArrayList<>();
        if (!person.isEmpty()) {
            names.add(person);
            JsonObject p = catalog.content(person);
            if (p != null) names.add(str(p, "title"));
        }
        List<JsonObject> found = Catalog.filter(listedContents(), c -> {
            if (!type.isEmpty() && !str(c, "content_type").equals(type)) return false;
            if (!names.isEmpty()) {
                List<String> people = strings(c, "person");
                people.addAll(strings(c, "actor"));
                return Catalog.intersects(people, names);
            }
            return text.isEmpty() || Catalog.containsIgnoreCase(str(c, "title"), text)
                    || Catalog.containsIgnoreCase(String.join(",", strings(c, "actor")), text)
                    || Catalog.containsIgnoreCase(String.join(",", strings(c, "director")), text);
        });
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : Catalog.page(found, page, limit)) items.add(contentJson(c, false));
        req.json(200, Catalog.paged(obj("code", 200, "data", Catalog.objects(items)), found.size(), page, limit));
    }

    // --- EPG ---

    private void epg(LocalBackend.Req req) throws Exception {
        LocalDate today = LocalDate.now(Catalog.ZONE);
        LocalDate from = day(req.q("start_date"), today);
        LocalDate to = day(req.q("end_date"), from);
        if (to.isBefore(from)) to = from;
        if (to.isAfter(from.plusDays(15))) to = from.plusDays(15);
        String code = req.q("channel_code");
        String titleId = req.q("title_id");
        String title = req.q("title");
        LocalTime fromTime = time(req.q("duration_start"));
        LocalTime toTime = time(req.q("duration_end"));
        boolean thai = !"en".equals(req.q("lang"));
        JsonObject titles = catalog.programmes.getAsJsonObject("titles");
        JsonArray data = new JsonArray();
        int length = 0;
        for (JsonObject ch : list(catalog.channels, "channels")) {
            String chCode = str(ch, "channel_code");
            if (!code.isEmpty() && !code.equals(chCode)) continue;
            List<JsonObject> slots = list(catalog.programmes.getAsJsonObject("schedules"), chCode);
            JsonArray epgs = new JsonArray();
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                for (JsonObject slot : slots) {
                    LocalTime at = LocalTime.parse(str(slot, "start"));
                    JsonObject t = titles.getAsJsonObject(str(slot, "title_id"));
                    if (!titleId.isEmpty() && !titleId.equals(str(slot, "title_id"))) continue;
                    if (!title.isEmpty() && !Catalog.containsIgnoreCase(str(t, "title_en") + " " + str(t, "title_th"), title)) continue;
                    if (fromTime != null && at.isBefore(fromTime)) continue;
                    if (toTime != null && at.isAfter(toTime)) continue;
                    epgs.add(programme(chCode, d, at, slot, t, thai));
                }
            }
            if (epgs.size() > 0) {
                data.add(obj("channel_code", chCode, "epgs", epgs));
                length += epgs.size();
            }
        }
        req.json(200, obj("code", 200, "length", length, "data", data));
    }

    private JsonObject programme(String chCode, LocalDate d, LocalTime at, JsonObject slot, JsonObject t, boolean thai) {
        Instant start = ZonedDateTime.of(d, at, Catalog.ZONE).toInstant();
        Instant end = start.plus(Duration.ofMinutes(num(slot, "minutes", 60)));
        String titleId = str(slot, "title_id");
        String id = chCode + "-" + DAY_ID.format(d) + "-" + at.toString().replace(":", "");
        String name = thai && !str(t, "title_th").isEmpty() ? str(t, "title_th") : str(t, "title_en");
        return obj("id", id, "original_id", id, "channel_code", chCode, "title_id", titleId, "title", name,
                "detail", str(t, thai ? "synopsis_th" : "synopsis_en"), "start_date", Catalog.iso(start),
                "end_date", Catalog.iso(end), "ep_id", titleId + "-" + DAY_ID.format(d),
                "ep_no", String.valueOf(d.getDayOfYear()), "ep_name", name + " " + d,
                "first_run", str(slot, "first_run").isEmpty() ? "N" : str(slot, "first_run"),
                "lang", thai ? "th" : "en", "movie_type", str(t, "type"), "content_type", "epg",
                "cast_type", str(t, "cast_type"), "status", "publish", "thumbnail", str(t, "image"),
                "thumb_list", obj("thumbnail", str(t, "image"), "thumb_large", str(t, "image")));
    }

    private static LocalDate day(String s, LocalDate def) {
        try {
            return s.isEmpty() ? def : LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static LocalTime time(String s) {
        try {
            return s.isEmpty() ? null : LocalTime.parse(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void metadata(LocalBackend.Req req) throws Exception {
        String titleId = req.q("title_id");
        JsonObject t = catalog.programmes.getAsJsonObject("titles").getAsJsonObject(titleId);
        JsonArray data = new JsonArray();
        if (t != null) {
            JsonObject m = publicCopy(t);
            m.addProperty("program_title", str(t, "title_en"));
            // The app reads title_id as a number; ids that are not numbers are left out.
            if (titleId.matches("\\d+")) m.addProperty("title_id", Long.parseLong(titleId));
            data.add(m);
        }
        req.json(200, obj("code", 200, "length", data.size(), "data", data));
    }

    // --- likes and views ---

    private void isLike(LocalBackend.Req req) throws Exception {
        String id = req.q("id");
        String ssoId = req.q("ssoid");
        req.json(200, obj("code", 200, "data", obj("id", id, "ssoid", ssoId, "like", state.isLiked(id, ssoId))));
    }

    private void like(LocalBackend.Req req) throws Exception {
        JsonObject body = req.jsonBody();
        String ssoId = trueId.ssoIdOf(str(body, "access_token"));
        String id = str(body, "id");
        if (ssoId == null || catalog.content(id) == null) {
            req.json(ssoId == null ? 401 : 404, obj("code", ssoId == null ? 401 : 404, "message", ssoId == null ? "invalid access token" : "content not found"));
            return;
        }
        synchronized (state) {
            Set<String> set = state.likes.computeIfAbsent(id, k -> new java.util.HashSet<>());
            if (str(body, "emocode").equals("1")) set.add(ssoId);
            else set.remove(ssoId);
        }
        req.json(200, obj("code", 200, "data", obj("id", id, "like", state.isLiked(id, ssoId), "count_likes", state.likeCount(id))));
    }

    private void count(LocalBackend.Req req) throws Exception {
        String id = req.q("id");
        synchronized (state) {
            state.views.merge(id, 1L, Long::sum);
        }
        req.json(200, obj("code", 200, "data", obj("id", id, "count_views", state.viewCount(id))));
    }

    // --- streams ---

    private void streamer(LocalBackend.Req req) throws Exception {
        String id = req.q("id");
        if (!allowedCountry()) {
            req.json(200, obj("code", 403, "ext_code", 499, "ext_msg", "not available in this country",
                    "response_date", Catalog.iso(Instant.now()), "data", obj("id", id)));
            return;
        }
        String type = req.q("type");
        boolean withUser = req.query.containsKey("uid");
        String uid = req.q("uid");
        if (type.equals("live") || type.equals("catchup")) {
            JsonObject ch = catalog.channel(id);
            if (ch == null || (type.equals("catchup") && num(ch, "catch_up", 0) != 1)) {
                req.json(404, obj("code", 404, "ext_code", 404, "message", "channel not found"));
                return;
            }
            String chCode = str(ch, "channel_code");
            boolean allowed = Catalog.intersects(state.tiers(uid, "tv"), strings(ch, "subscription_tiers"))
                    || state.tvsChannels(uid).contains(chCode);
            JsonObject data = publicCopy(ch);
            if (!allowed) {
                data.add("stream", null);
                req.json(200, obj("code", 403, "ext_code", 403, "ext_msg", "no entitlement for this channel",
                        "response_date", Catalog.iso(Instant.now()), "data", data));
                return;
            }
            String url = type.equals("live") ? base + "stream/live/" + chCode + ".m3u8"
                    : base + "stream/catchup/" + chCode + ".m3u8?stime=" + req.q("stime") + "&duration=" + req.q("duration");
            if (type.equals("live")) state.watched(chCode);
            data.add("stream", stream(url, str(ch, "drm"), id));
            req.json(200, obj("code", 200, "ext_code", 200, "response_date", Catalog.iso(Instant.now()), "data", data));
            return;
        }
        JsonObject c = catalog.content(id);
        if (c == null) {
            req.json(404, obj("code", 404, "ext_code", 404, "message", "content not found"));
            return;
        }
        boolean allowed = !withUser || Catalog.intersects(state.tiers(uid, "movie"), strings(c, "subscription_tiers"))
                || state.hasPurchase(uid, c);
        JsonObject data = req.q("fields").isEmpty() && !req.q("appid").equals("sportclip_truetv")
                ? obj("id", id) : contentJson(c, !str(c, "movie_type").isEmpty());
        data.add("stream", allowed ? stream(base + "stream/vod/" + id + ".m3u8", str(c, "drm"), id) : null);
        req.json(200, obj("code", allowed ? 200 : 403, "ext_code", allowed ? 200 : 403,
                "response_date", Catalog.iso(Instant.now()), "data", data));
    }

    private JsonObject stream(String url, String drm, String id) {
        boolean protectedStream = drm.equalsIgnoreCase("WV_FPS");
        return obj("stream_url", url, "stream_license", protectedStream ? base + "drm/license?id=" + id : "",
                "stream_version", "1", "stream_interval", "0");
    }

    private boolean allowedCountry() {
        return strings(catalog.service, "allowed_countries").contains(state.country());
    }

    // --- football ---

    private void sport(LocalBackend.Req req, String what) throws Exception {
        String league = req.q("league_code");
        int limit = req.qi("limit", 20);
        switch (what) {
            case "team": {
                List<JsonObject> teams = Catalog.filter(list(catalog.football, "teams"), t -> league.isEmpty() || str(t, "league_code").equals(league));
                JsonArray data = new JsonArray();
                for (JsonObject t : teams) data.add(publicCopy(t));
                req.json(200, obj("code", 200, "data", data));
                return;
            }
            case "schedule":
            case "result": {
                boolean results = what.equals("result");
                Instant now = Instant.now();
                LocalDate fromDay = day(req.q("start_date"), null);
                LocalDate toDay = day(req.q("end_date"), null);
                Instant from = fromDay == null ? null : fromDay.atStartOfDay(Catalog.ZONE).toInstant();
                Instant to = toDay == null ? null : toDay.plusDays(1).atStartOfDay(Catalog.ZONE).toInstant();
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject m : list(catalog.football, "matches")) {
                    Instant start = start(m);
                    boolean finished = start.plus(MATCH_LENGTH).isBefore(now);
                    if (!league.isEmpty() && !str(m, "league_code").equals(league)) continue;
                    if (finished != results) continue;
                    if ((from != null && start.isBefore(from)) || (to != null && !start.isBefore(to))) continue;
                    found.add(m);
                }
                found.sort(Comparator.comparing(this::start));
                if (results) java.util.Collections.reverse(found);
                JsonArray data = new JsonArray();
                for (JsonObject m : Catalog.page(found, 1, limit)) data.add(matchJson(m));
                req.json(200, Catalog.paged(obj("code", 200, "data", data), found.size(), 1, limit));
                return;
            }
            case "match": {
                JsonObject m = match(req.q("id"));
                if (m == null) {
                    req.json(404, obj("code", 404, "message", "match not found"));
                    return;
                }
                JsonObject data = matchJson(m);
                data.addProperty("referee", str(m, "referee"));
                data.add("events", m.has("events") && started(m) ? m.get("events") : new JsonArray());
                req.json(200, obj("code", 200, "message", "success", "data", data));
                return;
            }
            case "standing":
                standing(req, league);
                return;
            case "h2h":
                headToHead(req, req.q("home_id"), req.q("away_id"));
                return;
            default:
                req.json(404, obj("code", 404, "message", "no such sport service"));
        }
    }

    private JsonObject match(String id) {
        for (JsonObject m : list(catalog.football, "matches")) if (str(m, "id").equals(id)) return m;
        return null;
    }

    private JsonObject team(String id) {
        for (JsonObject t : list(catalog.football, "teams")) if (str(t, "id").equals(id)) return t;
        return new JsonObject();
    }

    private Instant start(JsonObject m) {
        // Kick-offs are kept relative to now, so fixtures stay ahead and results behind.
        Instant t = Instant.now().plus(Duration.ofMinutes(num(m, "_start_offset_minutes", 0)));
        return t.minusSeconds(t.getEpochSecond() % 300).minusNanos(t.getNano());
    }

    private boolean started(JsonObject m) {
        return !start(m).isAfter(Instant.now());
    }

    private boolean finished(JsonObject m) {
        return start(m).plus(MATCH_LENGTH).isBefore(Instant.now());
    }

    private JsonObject matchJson(JsonObject m) {
        JsonObject home = team(str(m, "home"));
        JsonObject away = team(str(m, "away"));
        Instant start = start(m);
        boolean started = started(m);
        JsonArray channels = new JsonArray();
        for (String ch : strings(m, "channels")) {
            JsonObject c = catalog.channel(ch);
            if (c != null) channels.add(obj("id", str(c, "id"), "channel_code", str(c, "channel_code"), "title", str(c, "title"),
                    "thumb", str(c, "thumb"), "thumb_list", c.has("thumb_list") ? c.get("thumb_list") : new JsonObject(),
                    "subscription_tiers", Catalog.array(strings(c, "subscription_tiers"))));
        }
        return obj("id", str(m, "id"), "original_id", str(m, "id"), "title", str(home, "title") + " vs " + str(away, "title"),
                "content_type", "match", "status", "publish", "lang", "th", "league_code", str(m, "league_code"),
                "match_date", Catalog.iso(start), "match_start_date", Catalog.iso(start),
                "match_end_date", Catalog.iso(start.plus(MATCH_LENGTH)),
                "match_status", finished(m) ? "FT" : started ? "LIVE" : "NS", "publish_date", Catalog.iso(start.minus(Duration.ofDays(7))),
                "home_team_id", str(home, "id"), "away_team_id", str(away, "id"),
                "home_team_name", str(home, "title"), "away_team_name", str(away, "title"),
                "home_logo", str(home, "thumb"), "away_logo", str(away, "thumb"),
                "home_info", home.get("info"), "away_info", away.get("info"),
                "home_score", started ? str(m, "home_score") : "", "away_score", started ? str(m, "away_score") : "",
                "thumb", str(m, "thumb"), "count_views", state.viewCount(str(m, "id")), "count_likes", state.likeCount(str(m, "id")),
                "subscription_tiers", Catalog.array(strings(m, "subscription_tiers")), "channel_items", channels);
    }

    private void footballClips(LocalBackend.Req req, int page, int limit) throws Exception {
        String league = req.q("league_code");
        String category = req.q("article_category");
        String matchId = req.q("relate_content");
        List<JsonObject> found = Catalog.filter(list(catalog.football, "clips"), c ->
                (league.isEmpty() || str(c, "league_code").equals(league))
                        && (category.isEmpty() || strings(c, "article_category").contains(category))
                        && (matchId.isEmpty() || str(c, "_match").equals(matchId))
                        && match(str(c, "_match")) != null && finished(match(str(c, "_match"))));
        found.sort(Comparator.comparing((JsonObject c) -> start(match(str(c, "_match")))).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject c : Catalog.page(found, page, limit)) {
            JsonObject m = matchJson(match(str(c, "_match")));
            JsonObject clip = contentJson(c, false);
            for (String k : new String[]{"home_team_id", "away_team_id", "home_team_name", "away_team_name", "home_score",
                    "away_score", "match_date", "home_info", "away_info", "home_logo", "away_logo"}) clip.add(k, m.get(k));
            clip.addProperty("publish_date", Catalog.iso(start(match(str(c, "_match"))).plus(MATCH_LENGTH)));
            data.add(clip);
        }
        req.json(200, Catalog.paged(obj("code", 200, "data", data), found.size(), page, limit));
    }

    private void standing(LocalBackend.Req req, String league) throws Exception {
        JsonObject info = catalog.football.getAsJsonObject("leagues").getAsJsonObject(league);
        if (info == null) {
            req.json(404, obj("code", 404, "message", "league not found"));
            return;
        }
        Map<String, int[]> table = new LinkedHashMap<>();
        Map<String, StringBuilder> form = new LinkedHashMap<>();
        for (JsonObject t : list(catalog.football, "teams")) {
            if (str(t, "league_code").equals(league)) {
                table.put(str(t, "id"), new int[12]);
                form.put(str(t, "id"), new StringBuilder());
            }
        }
        List<JsonObject> played = Catalog.filter(list(catalog.football, "matches"), m -> str(m, "league_code").equals(league) && finished(m));
        played.sort(Comparator.comparing(this::start));
        for (JsonObject m : played) {
            int hs = Catalog.toInt(str(m, "home_score"), 0);
            int as = Catalog.toInt(str(m, "away_score"), 0);
            add(table.get(str(m, "home")), form.get(str(m, "home")), hs, as, 0);
            add(table.get(str(m, "away")), form.get(str(m, "away")), as, hs, 6);
        }
        List<String> order = new ArrayList<>(table.keySet());
        order.sort(Comparator.comparingInt((String id) -> -points(table.get(id)))
                .thenComparingInt(id -> -(goals(table.get(id), 0) - goals(table.get(id), 1)))
                .thenComparingInt(id -> -goals(table.get(id), 0)));
        String updated = Catalog.iso(Instant.now()).substring(0, 19) + "Z";
        boolean cup = "cup".equals(str(info, "type"));
        JsonArray rows = new JsonArray();
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        int position = 0;
        for (String id : order) {
            int[] r = table.get(id);
            JsonObject t = team(id);
            String group = str(t, "group");
            JsonArray target = cup ? groups.computeIfAbsent(group, g -> new JsonArray()) : rows;
            int gs = goals(r, 0);
            int ga = goals(r, 1);
            target.add(obj("id", id, "original_id", id, "name", str(t, "title"), "thumb", str(t, "thumb"), "info", t.get("info"),
                    "position", String.valueOf(cup ? target.size() + 1 : ++position), "status", "same", "standing_status", "",
                    "group", group, "update_date", updated, "recent_form", form.get(id).toString(),
                    "overall", score(r[0] + r[6], r[1] + r[7], r[2] + r[8], r[3] + r[9], gs, ga),
                    "home", score(r[0], r[1], r[2], r[3], r[4], r[5]), "away", score(r[6], r[7], r[8], r[9], r[10], r[11]),
                    "total", obj("gd", (gs - ga > 0 ? "+" : "") + (gs - ga), "p", String.valueOf(points(r)))));
        }
        if (cup) {
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                rows.add(obj("id", league + "-" + g.getKey(), "group", g.getKey(), "name", "Group " + g.getKey(), "update_date", updated, "teams", g.getValue()));
            }
        }
        req.json(200, obj("code", 200, "message", "success", "total", rows.size(), "is_tournament", cup ? "yes" : "no", "data", rows));
    }

    /** Per side (offset 0 home, 6 away): games, won, drawn, lost, scored, conceded. */
    private static void add(int[] r, StringBuilder form, int scored, int conceded, int side) {
        if (r == null) return;
        r[side]++;
        r[side + (scored > conceded ? 1 : scored == conceded ? 2 : 3)]++;
        r[side + 4] += scored;
        r[side + 5] += conceded;
        form.append(scored > conceded ? "W" : scored == conceded ? "D" : "L");
    }

    private static int points(int[] r) {
        return 3 * (r[1] + r[7]) + r[2] + r[8];
    }

    private static int goals(int[] r, int conceded) {
        return r[4 + conceded] + r[10 + conceded];
    }

    private static JsonObject score(int gp, int w, int d, int l, int gs, int ga) {
        return obj("gp", String.valueOf(gp), "w", String.valueOf(w), "d", String.valueOf(d), "l", String.valueOf(l),
                "gs", String.valueOf(gs), "ga", String.valueOf(ga), "gd", String.valueOf(gs - ga), "p", String.valueOf(3 * w + d));
    }

    private void headToHead(LocalBackend.Req req, String homeId, String awayId) throws Exception {
        int[] home = new int[8];
        int[] away = new int[8];
        int games = 0, homeWon = 0, awayWon = 0, draws = 0;
        JsonArray top = new JsonArray();
        List<JsonObject> matches = new ArrayList<>(list(catalog.football, "matches"));
        matches.sort(Comparator.comparing(this::start).reversed());
        for (JsonObject m : matches) {
            String h = str(m, "home");
            String a = str(m, "away");
            if (!finished(m) || !((h.equals(homeId) && a.equals(awayId)) || (h.equals(awayId) && a.equals(homeId)))) continue;
            int hs = Catalog.toInt(str(m, "home_score"), 0);
            int as = Catalog.toInt(str(m, "away_score"), 0);
            int forHome = h.equals(homeId) ? hs : as;
            int forAway = h.equals(homeId) ? as : hs;
            int slot = h.equals(homeId) ? 0 : 4;
            games++;
            if (forHome > forAway) homeWon++;
            else if (forHome < forAway) awayWon++;
            else draws++;
            tally(home, slot, forHome, forAway);
            tally(away, 4 - slot, forAway, forHome);
            JsonObject mj = matchJson(m);
            top.add(obj("static_id", str(m, "id"), "date", Catalog.local(start(m)).substring(0, 10), "date_utc", str(mj, "match_date"),
                    "home_team_id", h, "away_team_id", a, "home_name", str(mj, "home_team_name"), "away_name", str(mj, "away_team_name"),
                    "home_score", String.valueOf(hs), "away_score", String.valueOf(as), "league", str(m, "league_code"),
                    "league_id", str(m, "league_code")));
        }
        JsonObject overall = obj("home", sides(home), "away", sides(away), "total", obj("games", String.valueOf(games),
                "home_won", String.valueOf(homeWon), "away_won", String.valueOf(awayWon), "draws", String.valueOf(draws)));
        req.json(200, obj("code", 200, "message", "success", "data", obj("home_id", homeId, "away_id", awayId,
                "result", obj("overall", overall, "top50", top))));
    }

    /** Per venue (0 at home, 4 away): games, won, drawn, lost. */
    private static void tally(int[] r, int venue, int scored, int conceded) {
        r[venue]++;
        r[venue + (scored > conceded ? 1 : scored == conceded ? 2 : 3)]++;
    }

    private static JsonObject sides(int[] r) {
        return obj("home_games", String.valueOf(r[0]), "home_won", String.valueOf(r[1]), "home_draws", String.valueOf(r[2]),
                "home_lost", String.valueOf(r[3]), "away_games", String.valueOf(r[4]), "away_won", String.valueOf(r[5]),
                "away_draws", String.valueOf(r[6]), "away_lost", String.valueOf(r[7]));
    }

    private static String lang(LocalBackend.Req req) {
        return req.q("lang").isEmpty() ? "th" : req.q("lang");
    }
}
