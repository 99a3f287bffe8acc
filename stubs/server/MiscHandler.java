// Stand-in back-end: time, viewer counts, geo check, fingerprint config, Realtime Database REST files, TVS stream tokens, the TrueWiFi portal, the trail server, stream playlists, a licence server that always refuses, plain web pages and images.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normezo.tvsstreaming.Util.MCrypt;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;

import static server.Catalog.list;
import static server.Catalog.obj;
import static server.Catalog.str;
import static server.Catalog.strings;

final class MiscHandler implements LocalBackend.Handler {
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private final Catalog catalog;
    private final BackendState state;
    private final String base;
    private final MediaStream stream;

    MiscHandler(Catalog catalog, BackendState state, String base) {
        this.catalog = catalog;
        this.state = state;
        this.base = base;
        this.stream = new MediaStream(catalog);
    }

    @Override
    public boolean handle(LocalBackend.Req req) throws Exception {
        String p = req.path;
        if (p.equals("services/gettime.php")) {
            Instant now = Instant.now();
            req.json(200, obj("code", 200, "status", "success", "result", obj("datetime", Catalog.local(now),
                    "timestamp", now.getEpochSecond(), "ip_address", req.ex.getRemoteAddress().getAddress().getHostAddress(),
                    "true_network", "no")));
        } else if (p.equals("ccu/get_ccu.php")) {
            JsonObject items = new JsonObject();
            JsonObject baseCounts = catalog.service.getAsJsonObject("ccu_base");
            for (JsonObject ch : list(catalog.channels, "channels")) {
                String code = str(ch, "channel_code");
                items.add(code, obj("total", Catalog.num(baseCounts, code, 0) + state.watchingNow(code)));
            }
            req.json(200, obj("response", obj("item", items, "update_time", Catalog.local(Instant.now()))));
        } else if (p.equals("Geocontrol/getGeoInformationByClient/") && req.method.equals("POST")) {
            JsonObject body = req.jsonBody();
            if (str(body, "appid").isEmpty() || str(body, "license").isEmpty()) {
                req.json(400, obj("code", 400, "message", "appid and license are required"));
            } else {
                req.json(200, obj("code", 200, "result", obj("country_code", state.country(), "ip", "127.0.0.1")));
            }
        } else if (p.equals("truetv-fingerprint/")) {
            byte[] config = catalog.fingerprint.toString().getBytes(StandardCharsets.UTF_8);
            req.text(200, "text/plain", Base64.getEncoder().encodeToString(config));
        } else if (p.endsWith(".json") && !p.startsWith("trueid/")) {
            JsonElement node = catalog.rtdbNode(p.substring(0, p.length() - ".json".length()));
            req.json(200, node == null ? JsonNull.INSTANCE : node);
        } else if (p.startsWith("stream/")) {
            if (!stream.serve(req, p.substring("stream/".length()))) req.text(404, "text/plain", "no such stream");
        } else if (p.startsWith("drm/")) {
            req.json(403, obj("code", 403, "message", "licence refused"));
        } else if (p.matches("(proxy/)?v[23]/secs_\\w+\\.php") && req.method.equals("POST")) {
            tvsStream(req, p.substring(p.lastIndexOf("secs_") + 5, p.length() - 4));
        } else if (p.equals("wifiauthen/login.do")) {
            wifiPortal(req);
        } else if (p.equals("v2/trail/config")) {
            if (req.q("api_key").isEmpty() || req.q("device").isEmpty()) {
                req.json(400, obj("status", 400, "message", "api_key and device are required"));
            } else {
                req.json(200, obj("trackingMode", "ACTIVE", "device", req.q("device")));
            }
        } else if (p.equals("v2/trail/account") && req.method.equals("POST")) {
            JsonObject node = req.jsonBody();
            if (req.q("api_key").isEmpty() || node.size() == 0) {
                req.json(400, obj("status", 400, "message", "api_key and a trail node are required"));
            } else {
                state.addTrailNode(req.q("api_key"), node);
                req.send(204, "application/json", new byte[0]);
            }
        } else if (p.startsWith("images/")) {
            req.send(200, "image/png", PLACEHOLDER_PNG);
        } else if (p.matches("(mypackage|faq|privacy|terms|points/.*|download/.*|tvs/.*)")) {
            req.text(200, "text/html; charset=utf-8", "<html><body><h1>" + p + "</h1><p>Local stand-in page.</p></body></html>");
        } else {
            return false;
        }
        return true;
    }

    /** The TrueWiFi portal: GET gives the login page for the caller's address, a JSON POST (function "login") signs the SSOID in on the hotspot address. */
    private void wifiPortal(LocalBackend.Req req) throws Exception {
        String clientIp = req.ex.getRemoteAddress().getAddress().getHostAddress();
        if (req.method.equals("POST")) {
            JsonObject login = req.jsonBody();
            boolean ok = str(login, "function").equals("login") && !str(login, "ssoid").isEmpty() && !str(login, "ip").isEmpty();
            if (ok) state.signInHotspot(str(login, "ip"), str(login, "ssoid"));
            req.json(200, obj("code", ok ? "200" : "400", "transid", str(login, "transactionid"),
                    "description", ok ? "success" : "a login with ssoid and ip is required",
                    "returninfo", obj("returncode", ok ? "0" : "1", "description", ok ? "logged in " + str(login, "ip") : "not logged in")));
            return;
        }
        String userIp = req.q("wlanuserip").isEmpty() ? clientIp : req.q("wlanuserip");
        String nasIp = req.q("nasip").isEmpty() ? req.ex.getLocalAddress().getAddress().getHostAddress() : req.q("nasip");
        req.text(200, "text/html; charset=utf-8", "<html><body><h1>TrueWiFi login</h1><form method=\"post\">"
                + "<input type=\"hidden\" name=\"wlanuserip\" value=\"" + userIp + "\">"
                + "<input type=\"hidden\" name=\"nasip\" value=\"" + nasIp + "\">"
                + "<input type=\"hidden\" name=\"VLAN\" value=\"" + req.q("VLAN") + "\">"
                + "<input name=\"username\"><button>Login</button></form></body></html>");
    }

    /** The TVS stream provider: the token is the SDK's encrypted parameter set; an hour-old or unsigned one is refused. */
    private void tvsStream(LocalBackend.Req req, String provider) throws Exception {
        JsonObject param;
        try {
            String plain = new String(new MCrypt().decrypt(req.form().getOrDefault("token", "")), StandardCharsets.UTF_8).trim();
            param = JsonParser.parseString(plain).getAsJsonObject();
        } catch (Exception e) {
            req.json(200, obj("result_code", "400", "result", "", "message", "token cannot be read"));
            return;
        }
        long secTime = Catalog.toInt(str(param, "sec_time"), 0);
        if (str(param, "sec_token").isEmpty() || Math.abs(Instant.now().getEpochSecond() - secTime) > Duration.ofHours(1).getSeconds()) {
            req.json(200, obj("result_code", "401", "result", "", "message", "token expired or unsigned"));
            return;
        }
        if (!strings(catalog.service, "allowed_countries").contains(state.country())) {
            req.json(200, obj("result_code", "499", "result", "", "message", "not available in this country"));
            return;
        }
        String uid = str(param, "uid");
        String channelId = str(param, "channelid");
        String streamName = str(param, "streamname");
        String url = null;
        String drm = "";
        for (JsonObject ch : list(catalog.channels, "channels")) {
            String code = str(ch, "channel_code");
            boolean teaser = !streamName.isEmpty() && streamName.equals(str(ch, "teaser_channel"));
            boolean live = !channelId.isEmpty() && (channelId.equals(code) || channelId.equals(str(ch, "id")));
            if (teaser) url = base + "stream/teaser/" + streamName + ".m3u8";
            else if (live && (Catalog.intersects(state.tiers(uid, "tv"), strings(ch, "subscription_tiers")) || state.tvsChannels(uid).contains(code))) {
                url = base + "stream/live/" + code + ".m3u8";
                drm = str(ch, "drm");
            }
            if (url != null) break;
        }
        JsonObject content = catalog.content(streamName);
        if (url == null && content != null && !provider.contains("streamingprovider")) {
            boolean paid = provider.startsWith("tvod") ? state.hasPurchase(uid, content)
                    : Catalog.intersects(state.tiers(uid, "clip"), strings(content, "subscription_tiers"))
                    || Catalog.intersects(state.tiers(uid, "movie"), strings(content, "subscription_tiers"));
            if (paid) {
                url = base + "stream/vod/" + streamName + ".m3u8";
                drm = str(content, "drm");
            }
        }
        if (url == null) {
            req.json(200, obj("result_code", "403", "result", "", "message", "no entitlement for this stream"));
            return;
        }
        req.json(200, obj("result_code", "200", "streamurl", url,
                "license", drm.equalsIgnoreCase("WV_FPS") ? base + "drm/license?stream=" + streamName + channelId : ""));
    }
}
