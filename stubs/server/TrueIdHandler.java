// Stand-in for the sign-in server the login SDK calls: config files, web sign-in page, token grants with signed JWTs, JWKS, user info, revoke, server time.
package server;

import com.google.gson.JsonObject;

import org.jose4j.jwk.JsonWebKey;
import org.jose4j.jwk.JsonWebKeySet;
import org.jose4j.jwk.RsaJsonWebKey;
import org.jose4j.jwk.RsaJwkGenerator;
import org.jose4j.jws.AlgorithmIdentifiers;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.jwt.JwtClaims;
import org.jose4j.jwt.consumer.JwtConsumer;
import org.jose4j.jwt.consumer.JwtConsumerBuilder;
import org.jose4j.lang.JoseException;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

final class TrueIdHandler implements LocalBackend.Handler {
    private static final int EXPIRES_IN = 3600;

    private final Catalog catalog;
    private final BackendState state;
    private final String base;
    private final String issuer;
    private final RsaJsonWebKey key;

    TrueIdHandler(Catalog catalog, BackendState state, String base) {
        this.catalog = catalog;
        this.state = state;
        this.base = base;
        this.issuer = base + "trueid";
        try {
            key = RsaJwkGenerator.generateJwk(2048);
        } catch (JoseException e) {
            throw new IllegalStateException(e);
        }
        key.setKeyId(kid() + "-" + UUID.randomUUID().toString().substring(0, 8));
        key.setAlgorithm(AlgorithmIdentifiers.RSA_USING_SHA256);
    }

    private String kid() {
        try {
            JsonObject apis = com.google.gson.JsonParser.parseString(catalog.readText("trueid/APIs.json")).getAsJsonObject();
            return Catalog.str(apis.getAsJsonObject("production"), "kid_android");
        } catch (Exception e) {
            return "android";
        }
    }

    @Override
    public boolean handle(LocalBackend.Req req) throws Exception {
        if (req.path.equals("getFirebaseDateTime")) {
            req.json(200, Catalog.obj("date", System.currentTimeMillis()));
            return true;
        }
        if (!req.path.startsWith("trueid/")) return false;
        String p = req.path.substring("trueid/".length());
        switch (p) {
            case "APIs.json":
            case "errorCode.json":
            case "tracking.json":
                req.text(200, "application/json; charset=utf-8", catalog.readText("trueid/" + p).replace("{base}", base));
                return true;
            case "jwks":
                req.text(200, "application/json", new JsonWebKeySet(key).toJson(JsonWebKey.OutputControlLevel.PUBLIC_ONLY));
                return true;
            case "token":
                token(req);
                return true;
            case "userinfo":
                userInfo(req);
                return true;
            case "revoke":
                revoke(req);
                return true;
            case "signin":
                signIn(req);
                return true;
            case "signup":
                signUp(req);
                return true;
            default:
                req.text(200, "text/html; charset=utf-8", "<html><body><p>Not offered by the local sign-in server.</p></body></html>");
                return true;
        }
    }

    private void token(LocalBackend.Req req) throws Exception {
        Map<String, String> f = req.form();
        String grant = f.getOrDefault("grant_type", "");
        String clientId = f.getOrDefault("client_id", "truetv");
        String ssoId;
        if (f.containsKey("login_code")) {
            synchronized (state) {
                ssoId = state.loginCodes.remove(f.get("login_code"));
            }
            if (ssoId == null) {
                error(req, 400, "40001", "invalid login code");
                return;
            }
        } else if (grant.equals("password")) {
            JsonObject user = userByName(f.getOrDefault("username", ""));
            String password = decodePassword(f.getOrDefault("password", ""));
            if (user == null || !Catalog.str(user, "password").equals(password)) {
                error(req, 400, "1400038", "wrong username or password");
                return;
            }
            ssoId = Catalog.str(user, "sub");
        } else if (grant.equals("refresh_token")) {
            synchronized (state) {
                ssoId = state.refreshTokens.remove(f.getOrDefault("refresh_token", ""));
            }
            if (ssoId == null) {
                error(req, 400, "40102", "refresh token is invalid or revoked");
                return;
            }
        } else if (grant.equals("client_credentials")) {
            // The SDK sends the last 50 characters of the member's access token.
            if (f.getOrDefault("access_token", "").length() < 50) {
                error(req, 400, "40103", "access token is missing");
                return;
            }
            req.json(200, Catalog.obj("access_token", "rtc-" + UUID.randomUUID(), "token_type", "Bearer",
                    "expires_in", EXPIRES_IN, "scope", f.getOrDefault("scope", "GLOBAL")));
            return;
        } else {
            error(req, 400, "40000", "unsupported grant");
            return;
        }
        String refresh = "rt-" + UUID.randomUUID();
        String rootRefresh = "rrt-" + UUID.randomUUID();
        synchronized (state) {
            state.refreshTokens.put(refresh, ssoId);
            state.refreshTokens.put(rootRefresh, ssoId);
        }
        req.json(200, Catalog.obj("access_token", accessToken(ssoId, clientId), "refresh_token", refresh,
                "token_type", "Bearer", "expires_in", EXPIRES_IN, "scope", f.getOrDefault("scope", "public_profile"),
                "root_access_token", accessToken(ssoId, "root"), "root_refresh_token", rootRefresh));
    }

    /** The SDK sends the password Base64 (URL-safe) encoded. */
    private static String decodePassword(String encoded) {
        try {
            return new String(Base64.getUrlDecoder().decode(encoded.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return encoded;
        }
    }

    private void userInfo(LocalBackend.Req req) throws Exception {
        String ssoId = ssoIdOf(bearer(req));
        JsonObject user = user(ssoId);
        if (user == null) {
            error(req, 401, "40104", "access token is invalid or expired");
            return;
        }
        JsonObject out = Catalog.publicCopy(user);
        out.remove("password");
        out.remove("true_point");
        out.addProperty("display_name", Catalog.str(user, "account"));
        out.addProperty("account_mobile", Catalog.str(user.getAsJsonObject("trueid"), "mobile"));
        out.addProperty("account_email", Catalog.str(user.getAsJsonObject("trueid"), "email"));
        req.json(200, out);
    }

    private void revoke(LocalBackend.Req req) throws Exception {
        String token = bearer(req);
        String ssoId = ssoIdOf(token);
        if (ssoId == null) {
            error(req, 401, "40104", "access token is invalid or expired");
            return;
        }
        synchronized (state) {
            state.revoked.add(token);
            state.refreshTokens.values().removeIf(ssoId::equals);
        }
        req.json(200, Catalog.obj("status", "revoked", "sub", ssoId));
    }

    /** A plain form; a good sign-in hands the SDK a login code through its trueid:// success link. */
    private void signIn(LocalBackend.Req req) throws Exception {
        if (req.method.equals("POST")) {
            Map<String, String> f = req.form();
            JsonObject user = userByName(f.getOrDefault("username", ""));
            if (user != null && Catalog.str(user, "password").equals(f.getOrDefault("password", ""))) {
                String code = state.issueLoginCode(Catalog.str(user, "sub"));
                String data = Catalog.obj("login_code", code, "client_id", f.getOrDefault("client_id", "")).toString();
                req.redirect("trueid://login_success?" + URLEncoder.encode(data, "UTF-8"));
                return;
            }
        }
        String clientId = req.q("client_id");
        req.text(200, "text/html; charset=utf-8", "<html><body><form method=\"post\" action=\"" + base + "trueid/signin\">"
                + "<input name=\"username\"/><input name=\"password\" type=\"password\"/>"
                + "<input type=\"hidden\" name=\"client_id\" value=\"" + clientId.replace("\"", "") + "\"/>"
                + "<button type=\"submit\">Sign in</button></form></body></html>");
    }

    /** A plain form that opens an account in memory; the SDK gets a login code through its trueid:// register link. */
    private void signUp(LocalBackend.Req req) throws Exception {
        if (req.method.equals("POST")) {
            Map<String, String> f = req.form();
            String username = f.getOrDefault("username", "").trim();
            String password = f.getOrDefault("password", "");
            if (!username.isEmpty() && !password.isEmpty() && userByName(username) == null) {
                String ssoId = "sso-" + UUID.randomUUID().toString().substring(0, 8);
                JsonObject user = Catalog.obj("sub", ssoId, "username", username, "password", password,
                        "account", f.getOrDefault("account", username), "member_status", 1,
                        "trueid", Catalog.obj("email", username.contains("@") ? username : "",
                                "mobile", username.contains("@") ? "" : username));
                String code;
                synchronized (state) {
                    state.signedUp.put(ssoId, user);
                    code = state.issueLoginCode(ssoId);
                }
                String data = Catalog.obj("login_code", code, "client_id", f.getOrDefault("client_id", "")).toString();
                req.redirect("trueid://register_success?" + URLEncoder.encode(data, "UTF-8"));
                return;
            }
        }
        String clientId = req.q("client_id");
        req.text(200, "text/html; charset=utf-8", "<html><body><form method=\"post\" action=\"" + base + "trueid/signup\">"
                + "<input name=\"account\"/><input name=\"username\"/><input name=\"password\" type=\"password\"/>"
                + "<input type=\"hidden\" name=\"client_id\" value=\"" + clientId.replace("\"", "") + "\"/>"
                + "<button type=\"submit\">Sign up</button></form></body></html>");
    }

    private JsonObject user(String ssoId) {
        JsonObject user = catalog.user(ssoId);
        if (user != null) return user;
        synchronized (state) {
            return state.signedUp.get(ssoId);
        }
    }

    private JsonObject userByName(String username) {
        JsonObject user = catalog.userByName(username);
        if (user != null) return user;
        synchronized (state) {
            for (JsonObject u : state.signedUp.values()) if (Catalog.str(u, "username").equalsIgnoreCase(username)) return u;
        }
        return null;
    }

    private static void error(LocalBackend.Req req, int status, String code, String message) throws Exception {
        req.json(status, Catalog.obj("error", Catalog.obj("code", code, "message", message,
                "messages", Catalog.obj("en", message, "th", message))));
    }

    private static String bearer(LocalBackend.Req req) {
        String h = req.header("Authorization");
        return h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : h.trim();
    }

    String accessToken(String ssoId, String audience) {
        return accessToken(ssoId, audience, EXPIRES_IN);
    }

    /** The member's public profile rides in the token, as the SDK hands its claims to the app as the user's info. */
    String accessToken(String ssoId, String audience, int expiresInSeconds) {
        try {
            JwtClaims claims = new JwtClaims();
            claims.setIssuer(issuer);
            claims.setAudience(audience);
            claims.setSubject(ssoId);
            JsonObject user = user(ssoId);
            if (user != null) {
                for (String name : new String[]{"account", "image", "trueid"}) {
                    if (user.has(name)) claims.setClaim(name, new com.google.gson.Gson().fromJson(user.get(name), Object.class));
                }
            }
            claims.setExpirationTimeMinutesInTheFuture(expiresInSeconds / 60f);
            claims.setIssuedAtToNow();
            claims.setGeneratedJwtId();
            JsonWebSignature jws = new JsonWebSignature();
            jws.setPayload(claims.toJson());
            jws.setKey(key.getPrivateKey());
            jws.setKeyIdHeaderValue(key.getKeyId());
            jws.setAlgorithmHeaderValue(AlgorithmIdentifiers.RSA_USING_SHA256);
            return jws.getCompactSerialization();
        } catch (JoseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The subject of a token this server signed that has neither expired nor been revoked, else null. */
    String ssoIdOf(String token) {
        if (token == null || token.isEmpty()) return null;
        synchronized (state) {
            if (state.revoked.contains(token)) return null;
        }
        try {
            JwtConsumer consumer = new JwtConsumerBuilder()
                    .setRequireExpirationTime()
                    .setRequireSubject()
                    .setExpectedIssuer(issuer)
                    .setSkipDefaultAudienceValidation()
                    .setVerificationKey(key.getKey())
                    .build();
            return consumer.processToClaims(token).getSubject();
        } catch (Exception e) {
            return null;
        }
    }
}
