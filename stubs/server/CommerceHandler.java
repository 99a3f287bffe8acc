// Stand-in back-end: subscription and billing services (sccmixer, usage meter, device entitlement, coupons, orders, TVS links, reset signal, TruePoint); unpaid unless a test grants more.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.Catalog.list;
import static server.Catalog.num;
import static server.Catalog.obj;
import static server.Catalog.str;
import static server.Catalog.strings;

final class CommerceHandler implements LocalBackend.Handler {
    private static final String USAGE = "ice-usagemeter/2.0/ice/usage/";

    private final Catalog catalog;
    private final BackendState state;
    private final TrueIdHandler trueId;
    private final Set<String> tokens;

    CommerceHandler(Catalog catalog, BackendState state, TrueIdHandler trueId) {
        this.catalog = catalog;
        this.state = state;
        this.trueId = trueId;
        this.tokens = LocalBackend.endpointTokens(catalog);
    }

    @Override
    public boolean handle(LocalBackend.Req req) throws Exception {
        String p = req.path;
        String m = req.method;
        if (!(p.startsWith("pk-sccmixer/") || p.startsWith("ice-") || p.startsWith("dmpss-") || p.startsWith("trueyoucore-")
                || p.startsWith("bnintegration-") || p.startsWith("bnin-"))) return false;
        if (!CmsHandler.authorized(req, tokens)) return true;
        if (p.startsWith("pk-sccmixer/v2")) sccMixer(req, req.q("ssoid"));
        else if (p.startsWith(USAGE + "lite/") && m.equals("GET")) usageMeter(req, segment(p, USAGE + "lite/"), true);
        else if (p.equals(USAGE) && m.equals("POST")) claim(req);
        else if (p.equals(USAGE) && m.equals("PUT")) markWatched(req);
        else if (p.startsWith(USAGE) && m.equals("GET")) usageMeter(req, segment(p, USAGE), false);
        else if (p.equals("ice-entitlement/1.0/ice/entitlement/") && m.equals("POST")) registerDevice(req);
        else if (p.startsWith("dmpss-promocode/1.0/redemption/")) redemption(req, segment(p, "dmpss-promocode/1.0/redemption/"));
        else if (p.equals("dmpss-orders/1.0/subscription") && m.equals("POST")) order(req);
        else if (p.startsWith("dmpss-orders/1.0/subscription/")) orderStatus(req, segment(p, "dmpss-orders/1.0/subscription/"));
        else if (p.equals("dmpss-truetv/v1/tvsprofileList")) tvsList(req, req.q("customer_id"));
        else if (p.equals("dmpss-truetv/v1/connect") && m.equals("POST")) connect(req, false);
        else if (p.equals("dmpss-truetv/v1/reconnect") && m.equals("PUT")) connect(req, true);
        else if (p.equals("dmpss-truetv/v1/disconnect") && m.equals("DELETE")) disconnect(req);
        else if (p.equals("dmpss-tvanywhere/TVSTrueTV/ServiceRequest.aspx")) resetSignal(req, req.q("p1"));
        else if (p.equals("trueyoucore-getpoint/") && m.equals("POST")) truePoint(req);
        else if (p.equals("bnintegration-eventrd/v1/eventRD/campaign/TYPointEarnDMP") && m.equals("POST")) earnPoint(req);
        else if (p.equals("bnin-cmstyccampaignappliervp/v1/apply") && m.equals("POST")) magazinePoint(req);
        else return false;
        return true;
    }

    private static String segment(String path, String prefix) {
        String rest = path.substring(prefix.length());
        return rest.endsWith("/") ? rest.substring(0, rest.length() - 1) : rest;
    }

    private static JsonObject described(int code, String en, String th) {
        return obj("code", code, "description_en", en, "description_th", th);
    }

    // --- subscription ---

    private void sccMixer(LocalBackend.Req req, String ssoId) throws Exception {
        JsonObject regular = obj("movie", Catalog.array(state.tiers(ssoId, "movie")), "tv", Catalog.array(state.tiers(ssoId, "tv")),
                "clip", Catalog.array(state.tiers(ssoId, "clip")));
        JsonArray codes = new JsonArray();
        JsonArray systems = new JsonArray();
        JsonArray alacarte = new JsonArray();
        for (BackendState.Grant g : state.activeGrants(ssoId)) {
            JsonObject info = catalog.packageInfo(g.packageCode);
            if ("regular".equals(str(info, "type"))) {
                codes.add(g.packageCode);
                systems.add(str(info, "system_code"));
            } else {
                alacarte.add(alacarteEntry(g.packageCode, info, g.cmsId, g.start, g.end, g.subscriptionId));
            }
        }
        synchronized (state) {
            for (String smc : state.tvsCards(ssoId)) {
                String pkg = state.activeCards.get(smc);
                Instant now = Instant.now();
                alacarte.add(alacarteEntry(pkg, catalog.packageInfo(pkg), smc, now.minus(1, ChronoUnit.HOURS),
                        now.plus(30, ChronoUnit.DAYS), state.cardSubscriptions.getOrDefault(smc, 0)));
            }
        }
        regular.add("package_code", codes);
        regular.add("system_code", systems);
        boolean known;
        synchronized (state) {
            known = !ssoId.isEmpty() && state.registered.contains(ssoId);
        }
        JsonObject data = obj("regular", regular, "alacarte", alacarte);
        if (known) req.json(200, obj("code", 200, "message", "success", "data", data));
        else req.json(404, obj("code", 404, "message", "customer is not registered", "data", data));
    }

    private JsonObject alacarteEntry(String code, JsonObject info, String cmsId, Instant start, Instant end, int subscriptionId) {
        JsonArray list = new JsonArray();
        for (String item : strings(info, "list")) list.add("tvs".equals(str(info, "type")) ? str(catalog.channel(item), "id") : item);
        return obj("package_code", code, "package_name", obj("en", str(info, "name_en"), "th", str(info, "name_th")),
                "system_code", str(info, "system_code"), "cms_id", cmsId == null ? "" : cmsId,
                "cms_content_type", str(info, "cms_content_type"), "list", list,
                "payment_channel_module", str(info, "payment_channel_module"), "subscription_id", String.valueOf(subscriptionId),
                "start_date", Catalog.local(start), "end_date", Catalog.local(end));
    }

    // --- usage meter and entitlement ---

    private void registerDevice(LocalBackend.Req req) throws Exception {
        String ssoId = str(req.jsonBody(), "ssoid");
        if (ssoId.isEmpty()) {
            req.json(400, obj("status", obj("code", "invalid_request", "message", "ssoid is required")));
            return;
        }
        synchronized (state) {
            state.devices.add(ssoId);
        }
        req.json(200, obj("status", obj("code", "success", "message", "device registered")));
    }

    /** TVOD quota from the active packages that carry one, less the claims made since each began. */
    private List<JsonObject> remaining(String ssoId) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (state) {
            for (BackendState.Grant g : state.activeGrants(ssoId)) {
                long quota = num(catalog.packageInfo(g.packageCode), "tvod_quota", 0);
                if (quota == 0) continue;
                long used = 0;
                for (BackendState.Usage u : state.usage.getOrDefault(ssoId, Collections.emptyMap()).values()) {
                    if (u.claimed.isAfter(g.start)) used++;
                }
                out.add(obj("package_code", g.packageCode, "max_tvod", quota, "used_tvod", Math.min(used, Math.max(quota, 0)),
                        "remaining_tvod", quota < 0 ? 0 : Math.max(0, quota - used), "max_tvod_content", null));
            }
        }
        return out;
    }

    private void usageMeter(LocalBackend.Req req, String ssoId, boolean lite) throws Exception {
        boolean known;
        synchronized (state) {
            known = state.registered.contains(ssoId);
        }
        if (!known) {
            req.json(404, obj("status", obj("code", "not_found", "message", "customer is not registered")));
            return;
        }
        Instant now = Instant.now();
        JsonArray entries = new JsonArray();
        for (BackendState.Usage u : state.usage(ssoId)) {
            boolean expired = u.end.isBefore(now);
            if (lite && expired) continue;
            JsonObject content = contentOf(u.contentId);
            entries.add(usageEntry(u.contentId, content, u.played, expired, false, u.playStart == null ? u.claimed : u.playStart, u.end, ""));
        }
        for (BackendState.Grant g : state.activeGrants(ssoId)) {
            if (g.cmsId == null) continue;
            entries.add(usageEntry(g.cmsId, catalog.content(g.cmsId), false, false, true, g.start, g.end, String.valueOf(g.subscriptionId)));
        }
        req.json(200, obj("status", obj("code", "success", "message", "success"),
                "data", obj("ssoid", ssoId, "usagemeter", entries, "package_remaining", Catalog.objects(remaining(ssoId)))));
    }

    private JsonObject contentOf(String idOrPackage) {
        JsonObject c = catalog.content(idOrPackage);
        if (c != null) return c;
        for (JsonObject m : list(catalog.movies, "movies")) if (str(m, "package_code").equals(idOrPackage)) return m;
        return null;
    }

    private static JsonObject usageEntry(String contentId, JsonObject c, boolean played, boolean expired, boolean purchase,
                                         Instant start, Instant end, String subscriptionId) {
        long now = Instant.now().getEpochSecond();
        return obj("content_id", contentId, "title", str(c, "title"), "content_type", str(c, "content_type"),
                "thumbnail", str(c, "thumb"), "thumb_list", c != null && c.has("thumb_list") ? c.get("thumb_list") : null,
                "package_code", str(c, "package_code"), "obms_package_code", str(c, "package_code").isEmpty() ? contentId : str(c, "package_code"),
                "is_play", played, "play", played, "is_expire", expired, "expire", expired, "purchase", purchase,
                "start_time_watch", start.getEpochSecond(), "current_time_watch", now, "end_time_watch", end.getEpochSecond(),
                "remaining_time", Math.max(0, end.getEpochSecond() - now), "device_id", "",
                "subscription_id", subscriptionId, "subscription_status", expired ? "expired" : "active",
                "subscription_is_active", expired ? "N" : "Y");
    }

    private void claim(LocalBackend.Req req) throws Exception {
        JsonObject body = req.jsonBody();
        String ssoId = str(body, "ssoid");
        String contentId = str(body, "content_id");
        synchronized (state) {
            if (!state.devices.contains(ssoId)) {
                req.json(200, obj("status", obj("code", "device_not_registered", "message", "register the device first")));
                return;
            }
            BackendState.Usage existing = state.usage.getOrDefault(ssoId, Collections.emptyMap()).get(contentId);
            if (existing != null && existing.end.isAfter(Instant.now())) {
                req.json(200, obj("status", obj("code", "success", "message", "already claimed")));
                return;
            }
        }
        boolean credit = false;
        for (JsonObject r : remaining(ssoId)) credit |= num(r, "max_tvod", 0) < 0 || num(r, "remaining_tvod", 0) > 0;
        if (!credit || contentId.isEmpty()) {
            req.json(200, obj("status", obj("code", "quota_exceeded", "message", "no TVOD credit left")));
            return;
        }
        Instant now = Instant.now();
        synchronized (state) {
            state.usage.computeIfAbsent(ssoId, k -> new java.util.LinkedHashMap<>())
                    .put(contentId, new BackendState.Usage(contentId, now, now.plus(48, ChronoUnit.HOURS)));
        }
        req.json(200, obj("status", obj("code", "success", "message", "claimed")));
    }

    private void markWatched(LocalBackend.Req req) throws Exception {
        JsonObject body = req.jsonBody();
        BackendState.Usage u;
        synchronized (state) {
            u = state.usage.getOrDefault(str(body, "ssoid"), Collections.emptyMap()).get(str(body, "content_id"));
            if (u != null && !u.played) {
                u.played = true;
                u.playStart = Instant.now();
            }
        }
        if (u == null) req.json(404, obj("status", obj("code", "not_found", "message", "no claim for this content")));
        else req.json(200, obj("status", obj("code", "success", "message", "watched")));
    }

    // --- coupons and orders ---

    private JsonObject checkCoupon(String code, String customer, String packageCode) {
        synchronized (state) {
            String pkg = state.coupons.get(code);
            if (customer.isEmpty()) return described(401, "Please sign in first", "กรุณาเข้าสู่ระบบ");
            if (pkg == null) return described(404, "Coupon not found", "ไม่พบคูปอง");
            if (state.usedCoupons.contains(code)) return described(409, "Coupon already used", "คูปองถูกใช้แล้ว");
            if (!pkg.equals(packageCode)) return described(400, "Coupon is not for this package", "คูปองใช้กับแพ็กเกจนี้ไม่ได้");
            return described(200, "Coupon can be used", "ใช้คูปองได้");
        }
    }

    private void redemption(LocalBackend.Req req, String code) throws Exception {
        req.json(200, checkCoupon(code, req.q("customer_id"), req.q("package_code")));
    }

    private void order(LocalBackend.Req req) throws Exception {
        JsonObject r = req.jsonBody().getAsJsonObject("request");
        if (r == null) {
            req.json(200, described(400, "Missing request", "ข้อมูลไม่ครบ"));
            return;
        }
        String customer = str(r, "customer_id");
        String pkg = str(r, "package_code");
        String cmsId = str(r, "cms_id");
        JsonObject info = catalog.packageInfo(pkg);
        if (info == null) {
            req.json(200, described(404, "Package not found", "ไม่พบแพ็กเกจ"));
            return;
        }
        if (r.has("promo_code") && !str(r, "promo_code").isEmpty()) {
            String code = str(r, "promo_code");
            synchronized (state) {
                JsonObject check = checkCoupon(code, customer, pkg);
                if (num(check, "code", 0) != 200) {
                    req.json(200, check);
                    return;
                }
                state.usedCoupons.add(code);
                state.addGrant(customer, pkg, cmsId.isEmpty() ? null : cmsId, num(info, "days", 30));
                newOrder(customer, pkg, cmsId, "coupon:" + code, 0);
            }
            req.json(200, described(201, "Order created", "สั่งซื้อสำเร็จ"));
            return;
        }
        String tokenOwner = trueId.ssoIdOf(str(r, "trueyou_access_token"));
        if (tokenOwner == null || !tokenOwner.equals(customer)) {
            req.json(200, described(401, "TruePoint sign-in has expired", "กรุณาเข้าสู่ระบบ TruePoint ใหม่"));
            return;
        }
        long price = price(cmsId, pkg, str(r, "system_payment_channel_id"));
        if (price < 0) {
            req.json(200, described(400, "This payment channel is not offered", "ไม่รองรับช่องทางชำระเงินนี้"));
            return;
        }
        int orderId;
        synchronized (state) {
            if (state.points(customer) < price) {
                req.json(200, described(400, "Not enough points", "พอยต์ไม่พอ"));
                return;
            }
            state.points.put(customer, state.points(customer) - price);
            state.addGrant(customer, pkg, cmsId.isEmpty() ? null : cmsId, num(info, "days", 30));
            orderId = newOrder(customer, pkg, cmsId, "truepoint", price);
        }
        JsonObject answer = described(201, "Order created", "สั่งซื้อสำเร็จ");
        answer.add("data", obj("order_id", orderId, "payment_status", "SUCCESS"));
        req.json(200, answer);
    }

    /** The price of the content's à la carte package through one payment channel, -1 if it has none. */
    private long price(String cmsId, String pkg, String channelId) {
        JsonObject c = catalog.content(cmsId);
        for (JsonObject detail : list(c, "package_alacarte_detail")) {
            if (!str(detail, "package_code").equals(pkg)) continue;
            for (JsonObject ch : list(detail, "payment_channel")) {
                if (str(ch, "system_payment_channel_id").equals(channelId)) return (long) Double.parseDouble(str(ch, "channel_price"));
            }
        }
        return -1;
    }

    private int newOrder(String customer, String pkg, String cmsId, String payment, long price) {
        int id = state.nextId();
        state.orders.put(id, new BackendState.Order(id, customer, pkg, cmsId, payment, price, Instant.now()));
        return id;
    }

    private void orderStatus(LocalBackend.Req req, String orderId) throws Exception {
        BackendState.Order o;
        synchronized (state) {
            o = state.orders.get(Catalog.toInt(orderId, -1));
        }
        if (o == null) req.json(200, described(404, "Order not found", "ไม่พบคำสั่งซื้อ"));
        else {
            JsonObject answer = described(200, "success", "สำเร็จ");
            answer.add("data", obj("order_id", o.id, "order_status", "SUCCESS"));
            req.json(200, answer);
        }
    }

    // --- TrueVisions ---

    private JsonObject card(String smcOrTvs) {
        for (JsonObject c : list(catalog.tvs, "cards")) {
            if (!smcOrTvs.isEmpty() && (str(c, "smc_no").equals(smcOrTvs) || str(c, "tvs_no").equals(smcOrTvs))) return c;
        }
        return null;
    }

    private JsonObject cardJson(JsonObject card, String customer) {
        String smc = str(card, "smc_no");
        JsonObject user = catalog.user(customer);
        JsonObject trueid = user != null ? user.getAsJsonObject("trueid") : null;
        return obj("tvs_id", num(card, "tvs_id", 0), "tvs_no", str(card, "tvs_no"), "smc_no", smc, "customer_id", customer,
                "cms_id", smc, "connect_status", "1", "connect_desc", "connected", "customer_status", "active",
                "package_code", state.activeCards.getOrDefault(smc, ""), "subscription_id", state.cardSubscriptions.getOrDefault(smc, 0),
                "thumb_package", str(card, "thumb_package"), "customer_name", str(card, "customer_name"),
                "mobile_no", str(trueid, "mobile"), "email", str(trueid, "email"), "app_code", "truetv",
                "created_at", Catalog.local(Instant.now()), "updated_at", Catalog.local(Instant.now()), "deleted_at", null,
                "updated_by", customer, "customer_type", "individual", "alacarte_package_list", new JsonArray());
    }

    private void tvsList(LocalBackend.Req req, String customer) throws Exception {
        JsonArray data = new JsonArray();
        synchronized (state) {
            for (String smc : state.tvsCards(customer)) data.add(cardJson(card(smc), customer));
        }
        int limit = req.qi("limit", 20);
        JsonObject pages = obj("limit", limit, "page", req.qi("page", 1), "total_pages", Catalog.pageCount(data.size(), limit),
                "total_items", data.size(), "prev", "", "next", "");
        req.json(200, obj("code", 200, "message", "success", "app_trans_id", req.q("app_trans_id"), "data", data,
                "pages", Catalog.objects(Collections.singletonList(pages))));
    }

    private void connect(LocalBackend.Req req, boolean reconnect) throws Exception {
        JsonObject body = req.jsonBody();
        JsonObject r = body.getAsJsonObject("request");
        String customer = str(r, "customer_id");
        JsonObject card = card(str(r, "smc_no"));
        String trans = str(body, "app_trans_id");
        synchronized (state) {
            String smc = str(card, "smc_no");
            if (card == null || customer.isEmpty() || (reconnect && !str(card, "tvs_no").equals(str(r, "tvs_no")))) {
                req.json(200, obj("code", reconnect ? 404002 : 404000, "message", "smart card not found", "app_trans_id", trans));
                return;
            }
            if (!state.activeCards.containsKey(smc)) {
                req.json(200, obj("code", 404001, "message", "no active TrueVisions package on this card", "app_trans_id", trans));
                return;
            }
            String owner = state.cardOwners.get(smc);
            if (!reconnect && owner != null && !owner.equals(customer)) {
                req.json(200, obj("code", 400003, "message", "card is connected to another account", "app_trans_id", trans));
                return;
            }
            state.cardOwners.put(smc, customer);
            state.cardSubscriptions.putIfAbsent(smc, state.nextId());
            state.registered.add(customer);
            JsonObject data = obj("tvs_id", num(card, "tvs_id", 0), "customer_id", customer, "package_code", state.activeCards.get(smc),
                    "smc_no", smc, "tvs_no", str(card, "tvs_no"), "subscription_id", state.cardSubscriptions.get(smc));
            req.json(200, obj("code", reconnect ? 200 : 201, "message", "success", "app_trans_id", trans, "data", data));
        }
    }

    private void disconnect(LocalBackend.Req req) throws Exception {
        JsonObject body = req.jsonBody();
        String customer = str(body.getAsJsonObject("request"), "customer_id");
        boolean removed;
        synchronized (state) {
            removed = state.cardOwners.values().removeIf(customer::equals);
        }
        req.json(200, obj("code", removed ? 200 : 404, "message", removed ? "disconnected" : "no connected card",
                "app_trans_id", str(body, "app_trans_id")));
    }

    private void resetSignal(LocalBackend.Req req, String number) throws Exception {
        JsonObject card = card(number);
        boolean connected;
        synchronized (state) {
            connected = card != null && state.cardOwners.containsKey(str(card, "smc_no"));
        }
        JsonObject answer = connected
                ? obj("status", 1, "description_en", "The signal will be reset within a few minutes.", "description_th", "ระบบกำลังส่งสัญญาณใหม่")
                : obj("status", 0, "description_en", "This card is not connected.", "description_th", "ไม่พบการเชื่อมต่อบัตรนี้");
        req.json(200, answer);
    }

    // --- TruePoint (XML) ---

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
        return m.find() ? m.group(1).trim() : "";
    }

    private void truePoint(LocalBackend.Req req) throws Exception {
        String token = tag(req.text(), "AccessToken");
        String ssoId = trueId.ssoIdOf(token);
        JsonObject user = catalog.user(ssoId);
        if (user == null) {
            req.xml(401, "<Response><ErrorCode>401</ErrorCode></Response>");
            return;
        }
        req.xml(200, "<Response><ErrorCode>200</ErrorCode><Data><SSOID>" + ssoId + "</SSOID><AccessToken>" + token
                + "</AccessToken><ThaiID>" + str(user, "thai_id") + "</ThaiID><Point>" + state.points(ssoId) + "</Point></Data></Response>");
    }

    private void earnPoint(LocalBackend.Req req) throws Exception {
        String xml = req.text();
        String ssoId = trueId.ssoIdOf(tag(xml, "AccessToken"));
        JsonObject campaign = campaign("campaign_code", tag(xml, "CampaignCode"));
        if (ssoId == null || !ssoId.equals(tag(xml, "SSOID"))) {
            req.xml(401, "<Response><ErrorCode>401</ErrorCode></Response>");
        } else if (campaign == null) {
            req.xml(404, "<Response><ErrorCode>404</ErrorCode></Response>");
        } else if (!earn(ssoId, campaign, LocalDate.now(Catalog.ZONE).toString())) {
            req.xml(409, "<Response><ErrorCode>409</ErrorCode></Response>");
        } else {
            req.xml(200, "<Response><ErrorCode>200</ErrorCode><Data><SSOID>" + ssoId + "</SSOID><Point>" + state.points(ssoId) + "</Point></Data></Response>");
        }
    }

    private void magazinePoint(LocalBackend.Req req) throws Exception {
        JsonObject body = req.jsonBody();
        String ssoId = trueId.ssoIdOf(str(body, "accessToken"));
        JsonObject campaign = campaign("campaign_code", str(body, "fnEvent"));
        if (ssoId == null || !ssoId.equals(str(body, "ssoid"))) {
            req.json(401, obj("code", 401, "message", "invalid access token"));
        } else if (campaign == null) {
            req.json(404, obj("code", 404, "message", "no active campaign for this event"));
        } else if (!earn(ssoId, campaign, LocalDate.now(Catalog.ZONE).toString().substring(0, 7))) {
            req.json(409, obj("code", 409, "message", "points already earned for this period"));
        } else {
            req.json(200, obj("code", 200, "message", "success", "tranId", str(body, "tranId"), "point", state.points(ssoId)));
        }
    }

    /** An active earn campaign of the Realtime Database's true_point/earn_point list. */
    private JsonObject campaign(String key, String value) {
        for (JsonObject c : list(catalog.firebaseTree.getAsJsonObject("true_point"), "earn_point")) {
            if (str(c, key).equalsIgnoreCase(value) && str(c, "status").equalsIgnoreCase("active")) return c;
        }
        return null;
    }

    /** Adds the campaign's points once per period. */
    private boolean earn(String ssoId, JsonObject campaign, String period) {
        synchronized (state) {
            Set<String> done = state.earned.computeIfAbsent(ssoId, k -> new HashSet<>());
            if (!done.add(str(campaign, "campaign_code") + "@" + period)) return false;
            state.points.put(ssoId, state.points(ssoId) + Catalog.toInt(str(campaign, "points"), 0));
            return true;
        }
    }
}
