// Stand-in back-end: what the servers keep in memory (grants, coupons, usage meter, orders, TVS links, likes, points, sign-in tokens) and the calls tests use to set it up.
package server;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackendState {

    /** A package held by a customer, from a test's grant, a coupon or a points order. */
    public static final class Grant {
        public final String packageCode;
        public final String cmsId;
        public final Instant start;
        public final Instant end;
        public final int subscriptionId;

        Grant(String packageCode, String cmsId, Instant start, Instant end, int subscriptionId) {
            this.packageCode = packageCode;
            this.cmsId = cmsId;
            this.start = start;
            this.end = end;
            this.subscriptionId = subscriptionId;
        }

        boolean activeAt(Instant t) {
            return start.isBefore(t) && end.isAfter(t);
        }
    }

    /** A usage-meter claim: one TVOD credit spent on a content. */
    public static final class Usage {
        public final String contentId;
        public final Instant claimed;
        public final Instant end;
        public volatile boolean played;
        public volatile Instant playStart;

        Usage(String contentId, Instant claimed, Instant end) {
            this.contentId = contentId;
            this.claimed = claimed;
            this.end = end;
        }
    }

    public static final class Order {
        public final int id;
        public final String ssoId;
        public final String packageCode;
        public final String cmsId;
        public final String payment;
        public final long price;
        public final Instant created;

        Order(int id, String ssoId, String packageCode, String cmsId, String payment, long price, Instant created) {
            this.id = id;
            this.ssoId = ssoId;
            this.packageCode = packageCode;
            this.cmsId = cmsId;
            this.payment = payment;
            this.price = price;
            this.created = created;
        }
    }

    /** One request as received: method, path and query, and the Authorization header. */
    public static final class Recorded {
        public final String method;
        public final String path;
        public final String query;
        public final String authorization;

        Recorded(String method, String path, String query, String authorization) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.authorization = authorization;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query);
        }
    }

    private final Catalog catalog;
    private final AtomicInteger ids = new AtomicInteger(1000);
    private String country;
    final Map<String, List<Grant>> grants = new HashMap<>();
    final Set<String> registered = new HashSet<>();
    final Set<String> devices = new HashSet<>();
    final Map<String, String> coupons = new HashMap<>();
    final Set<String> usedCoupons = new HashSet<>();
    final Map<String, Long> points = new HashMap<>();
    final Map<String, Set<String>> earned = new HashMap<>();
    final Map<String, Map<String, Usage>> usage = new HashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<String, String> activeCards = new HashMap<>();
    final Map<String, String> cardOwners = new HashMap<>();
    final Map<String, Integer> cardSubscriptions = new HashMap<>();
    final Map<String, Set<String>> likes = new HashMap<>();
    final Map<String, Long> views = new HashMap<>();
    final Map<String, List<Instant>> watching = new HashMap<>();
    final Map<String, String> loginCodes = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    final Set<String> revoked = new HashSet<>();
    final Map<String, JsonObject> signedUp = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> trails = new HashMap<>();
    final Map<String, String> hotspotUsers = new HashMap<>();
    private final List<Recorded> requests = new ArrayList<>();

    BackendState(Catalog catalog) {
        this.catalog = catalog;
        reset();
    }

    /** Back to the catalogue's state: no grants, coupons, orders, claims, links or likes. */
    public synchronized void reset() {
        country = Catalog.str(catalog.service, "country");
        grants.clear();
        registered.clear();
        devices.clear();
        coupons.clear();
        usedCoupons.clear();
        points.clear();
        earned.clear();
        usage.clear();
        orders.clear();
        activeCards.clear();
        cardOwners.clear();
        cardSubscriptions.clear();
        likes.clear();
        views.clear();
        watching.clear();
        loginCodes.clear();
        refreshTokens.clear();
        revoked.clear();
        signedUp.clear();
        trails.clear();
        hotspotUsers.clear();
        requests.clear();
        for (JsonObject u : Catalog.list(catalog.users, "users")) {
            registered.add(Catalog.str(u, "sub"));
            points.put(Catalog.str(u, "sub"), Catalog.num(u, "true_point", 0));
        }
    }

    // --- set-up and inspection for tests ---

    /** Gives ssoId the package for its catalogue duration (30 days when it names none). */
    public synchronized Grant grantPackage(String ssoId, String packageCode) {
        JsonObject info = catalog.packageInfo(packageCode);
        if (info == null) throw new IllegalArgumentException("unknown package " + packageCode);
        return addGrant(ssoId, packageCode, null, Catalog.num(info, "days", 30));
    }

    public synchronized void revokePackage(String ssoId, String packageCode) {
        List<Grant> list = grants.get(ssoId);
        if (list != null) list.removeIf(g -> g.packageCode.equals(packageCode));
    }

    public synchronized List<Grant> grants(String ssoId) {
        return new ArrayList<>(grants.getOrDefault(ssoId, Collections.emptyList()));
    }

    public synchronized void registerCustomer(String ssoId) {
        registered.add(ssoId);
    }

    /** The country the geo services see the client in (the catalogue's own by default). */
    public synchronized void setCountry(String countryCode) {
        country = countryCode;
    }

    public synchronized String country() {
        return country;
    }

    /** A coupon that buys packageCode once. */
    public synchronized void addCoupon(String code, String packageCode) {
        coupons.put(code, packageCode);
    }

    public synchronized boolean isCouponUsed(String code) {
        return usedCoupons.contains(code);
    }

    public synchronized void setPoints(String ssoId, long value) {
        points.put(ssoId, value);
    }

    public synchronized long points(String ssoId) {
        return points.getOrDefault(ssoId, 0L);
    }

    /** Makes a TVS smart card carry an active package, so that it can be connected. */
    public synchronized void activateTvsCard(String smcNo, String packageCode) {
        if (catalog.packageInfo(packageCode) == null) throw new IllegalArgumentException("unknown package " + packageCode);
        activeCards.put(smcNo, packageCode);
    }

    public synchronized List<String> tvsCards(String ssoId) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, String> e : cardOwners.entrySet()) if (e.getValue().equals(ssoId)) out.add(e.getKey());
        return out;
    }

    public synchronized List<Usage> usage(String ssoId) {
        return new ArrayList<>(usage.getOrDefault(ssoId, Collections.emptyMap()).values());
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    public synchronized boolean isLiked(String contentId, String ssoId) {
        return likes.getOrDefault(contentId, Collections.emptySet()).contains(ssoId);
    }

    public synchronized long likeCount(String contentId) {
        JsonObject c = catalog.content(contentId);
        return Catalog.num(c, "count_likes", 0) + likes.getOrDefault(contentId, Collections.emptySet()).size();
    }

    public synchronized long viewCount(String contentId) {
        JsonObject c = catalog.content(contentId);
        return Catalog.num(c, "count_views", 0) + views.getOrDefault(contentId, 0L);
    }

    /** A sign-in code for ssoId, as the web sign-in page hands out. */
    public synchronized String issueLoginCode(String ssoId) {
        String code = "lc-" + UUID.randomUUID();
        loginCodes.put(code, ssoId);
        return code;
    }

    /** The trail nodes posted under an API key, oldest first. */
    public synchronized List<JsonObject> trail(String apiKey) {
        return new ArrayList<>(trails.getOrDefault(apiKey, new ArrayList<>()));
    }

    /** The SSOID signed in on a hotspot address through the TrueWiFi portal, or null. */
    public synchronized String hotspotUser(String ip) {
        return hotspotUsers.get(ip);
    }

    public synchronized List<Recorded> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized void clearRequests() {
        requests.clear();
    }

    // --- used by the handlers ---

    synchronized void record(Recorded r) {
        requests.add(r);
        if (requests.size() > 2000) requests.remove(0);
    }

    synchronized void signInHotspot(String ip, String ssoId) {
        hotspotUsers.put(ip, ssoId);
    }

    synchronized void addTrailNode(String apiKey, JsonObject node) {
        trails.computeIfAbsent(apiKey, k -> new ArrayList<>()).add(node);
    }

    int nextId() {
        return ids.incrementAndGet();
    }

    synchronized Grant addGrant(String ssoId, String packageCode, String cmsId, long days) {
        Instant now = Instant.now();
        Grant g = new Grant(packageCode, cmsId, now.minus(1, ChronoUnit.HOURS), now.plus(days, ChronoUnit.DAYS), nextId());
        grants.computeIfAbsent(ssoId, k -> new ArrayList<>()).add(g);
        registered.add(ssoId);
        return g;
    }

    synchronized List<Grant> activeGrants(String ssoId) {
        List<Grant> out = new ArrayList<>();
        Instant now = Instant.now();
        for (Grant g : grants.getOrDefault(ssoId, Collections.emptyList())) if (g.activeAt(now)) out.add(g);
        return out;
    }

    /** The tiers of one kind (movie, tv, clip) a viewer holds: the free ones, then those of active regular packages. */
    synchronized List<String> tiers(String ssoId, String kind) {
        boolean guest = ssoId == null || ssoId.isEmpty();
        JsonObject free = catalog.packages.getAsJsonObject("free_tiers");
        List<String> out = new ArrayList<>(Catalog.strings(free, guest ? "guest" : "member"));
        if (!guest) {
            for (Grant g : activeGrants(ssoId)) {
                for (String t : Catalog.strings(catalog.packageInfo(g.packageCode), kind)) if (!out.contains(t)) out.add(t);
            }
        }
        return out;
    }

    /** Channel codes a viewer may watch through TVS: connected active cards and TVS packages. */
    synchronized Set<String> tvsChannels(String ssoId) {
        Set<String> out = new HashSet<>();
        if (ssoId == null || ssoId.isEmpty()) return out;
        for (String smc : tvsCards(ssoId)) {
            out.addAll(Catalog.strings(catalog.packageInfo(activeCards.get(smc)), "list"));
        }
        for (Grant g : activeGrants(ssoId)) {
            JsonObject info = catalog.packageInfo(g.packageCode);
            if ("tvs".equals(Catalog.str(info, "type"))) out.addAll(Catalog.strings(info, "list"));
        }
        return out;
    }

    /** Whether an active à la carte grant or usage-meter claim covers the content (by id or package code). */
    synchronized boolean hasPurchase(String ssoId, JsonObject content) {
        if (ssoId == null || ssoId.isEmpty() || content == null) return false;
        String id = Catalog.str(content, "id");
        String pkg = Catalog.str(content, "package_code");
        for (Grant g : activeGrants(ssoId)) {
            if (!pkg.isEmpty() && g.packageCode.equals(pkg)) return true;
            if (Catalog.strings(catalog.packageInfo(g.packageCode), "list").contains(id)) return true;
        }
        Instant now = Instant.now();
        for (Usage u : usage.getOrDefault(ssoId, Collections.emptyMap()).values()) {
            if (u.end.isAfter(now) && (u.contentId.equals(id) || u.contentId.equals(pkg))) return true;
        }
        return false;
    }

    synchronized void watched(String channelCode) {
        List<Instant> list = watching.computeIfAbsent(channelCode, k -> new ArrayList<>());
        Instant cutoff = Instant.now().minus(10, ChronoUnit.MINUTES);
        list.removeIf(t -> t.isBefore(cutoff));
        list.add(Instant.now());
    }

    synchronized int watchingNow(String channelCode) {
        Instant cutoff = Instant.now().minus(10, ChronoUnit.MINUTES);
        int n = 0;
        for (Instant t : watching.getOrDefault(channelCode, Collections.emptyList())) if (t.isAfter(cutoff)) n++;
        return n;
    }
}
