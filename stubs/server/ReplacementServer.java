// Stands in for the servers the app talks to and that can't be had here: its backend (UserApi,
// SubscriptionApi, QuestionnaireApi, SupportApi at the root, answering in the ServerResponse
// envelope that Parser decodes), Amazon DynamoDB (Scan, from the tables in data/*.json), Amazon
// Cognito identity (GetId, GetCredentialsForIdentity: plain sign-in stand-in answers), Google's
// OAuth token endpoint (oauth2/v4/token: a stand-in access token), Play's purchase history
// (fdfe/purchaseHistory: nothing bought) and the audio and image files the tables name (media/).
// Plain Java 17, JDK HTTP server, state in memory. Start: java stubs/server/ReplacementServer.java PORT [DATA_DIR]
// (re)make the placeholder media that the tables name: java stubs/server/ReplacementServer.java --make-media [DATA_DIR]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;

public class ReplacementServer {

    // Backend response codes, as the app's screens decode them (SignUpFragment.errorDecode), plus
    // the receipt codes the billing code reads (18 added, 27 not found) and a few of our own.
    static final int REGISTERED = 1, LOGGED_IN = 3, EMAIL_IN_USE = 5, UNAUTHORIZED = 6, NO_SUBSCRIPTION = 7,
            INVALID_PASSWORD = 8, NO_ACCOUNT = 9, SUBSCRIPTION_ADDED = 10, SUBSCRIPTION_NOT_ADDED = 11,
            MAIL_SENT = 16, RECEIPT_ADDED = 18, BAD_REQUEST = 24, NEED_EMAIL = 25, RECEIPT_SAVED_UNPAID = 26,
            RECEIPT_NOT_FOUND = 27, RECEIPT_FOUND = 28, SUBSCRIPTION_ACTIVE = 29;

    final Map<String, Map<String, Object>> accounts = new HashMap<>();        // e-mail -> {email, password}
    final Map<String, List<Map<String, Object>>> subscriptions = new HashMap<>();
    final Map<String, Map<String, Object>> receipts = new HashMap<>();        // transaction id -> receipt
    final Map<String, TreeMap<Long, Map<String, Object>>> questionnaires = new HashMap<>();
    final List<Map<String, Object>> supportMessages = new ArrayList<>();
    final List<Map<String, Object>> sentMails = new ArrayList<>();
    final Set<String> identities = new HashSet<>();
    final Map<String, List<Object>> tables = new HashMap<>();
    final Path dataDir;

    ReplacementServer(Path dataDir) { this.dataDir = dataDir; }

    public static void main(String[] args) throws IOException {
        if (args[0].equals("--make-media")) { makeMedia(Paths.get(args.length > 1 ? args[1] : "stubs/server/data")); return; }
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/server/data"));
        System.out.println("ReplacementServer listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts on 127.0.0.1:port (0 picks a free port); getAddress().getPort() tells which. */
    public static HttpServer start(int port, Path dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ReplacementServer s = new ReplacementServer(dataDir);
        s.loadTables("http://127.0.0.1:" + http.getAddress().getPort());
        http.createContext("/", s::handle);
        http.start();
        return http;
    }

    /** Each data/NAME.json is the table NAME: {"Items":[...]} in DynamoDB's JSON; {base} becomes this server's address. */
    @SuppressWarnings("unchecked")
    void loadTables(String base) throws IOException {
        try (var files = Files.list(dataDir)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                String name = f.getFileName().toString();
                if (!name.endsWith(".json")) continue;
                Map<String, Object> table = (Map<String, Object>) Json.parse(Files.readString(f).replace("{base}", base));
                tables.put(name.substring(0, name.length() - 5), (List<Object>) table.get("Items"));
            }
        }
    }

    synchronized void handle(HttpExchange ex) throws IOException {
        int status;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            // DynamoDB rejects a request without a valid SigV4 signature; this stub dispatches on
            // X-Amz-Target alone and never reads the Authorization header.
            String target = ex.getRequestHeaders().getFirst("X-Amz-Target");
            byte[] in = ex.getRequestBody().readAllBytes();
            if (target != null) status = aws(ex, target, new String(in, StandardCharsets.UTF_8));
            else if (path.startsWith("media/")) status = media(ex, path.substring(6));
            else if (path.equals("fdfe/purchaseHistory")) status = send(ex, 200, "application/octet-stream", new byte[0]);
            else if (path.equals("oauth2/v4/token")) status = googleToken(ex, new String(in, StandardCharsets.UTF_8));
            else if (path.equals("health")) status = send(ex, 200, "text/plain", "ok".getBytes());
            else status = backend(ex, path, new String(in, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = envelope(ex, 500, body(BAD_REQUEST, "Server error: " + e.getMessage()));
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
    }

    // ---- backend ----

    @SuppressWarnings("unchecked")
    int backend(HttpExchange ex, String path, String text) throws IOException {
        Map<String, Object> req = text.isBlank() ? Map.of() : (Map<String, Object>) Json.parse(text);
        String email = str(req, "email");
        Map<String, Object> account = email == null ? null : accounts.get(key(email));
        switch (path) {
            case "register": {
                String password = str(req, "password");
                if (email == null || email.isBlank() || password == null || password.isBlank())
                    return envelope(ex, 400, body(BAD_REQUEST, "Email and password are required"));
                if (account != null) return envelope(ex, 409, body(EMAIL_IN_USE, "Email already in use"));
                account = newAccount(email, password);
                return envelope(ex, 200, accountBody(REGISTERED, "Register Successful", account));
            }
            case "login": {
                if (account == null) return envelope(ex, 404, body(NO_ACCOUNT, "No account with that email address"));
                if (!account.get("password").equals(str(req, "password")))
                    return envelope(ex, 401, body(INVALID_PASSWORD, "Invalid Password"));
                addClaimedSubscription(account, req);
                return envelope(ex, 200, accountBody(LOGGED_IN, "Login Successful", account));
            }
            case "login-google": case "login-fb": case "login-apple": {
                String token = str(req, path.equals("login-apple") ? "identityToken" : "token");
                if (token == null || token.isBlank()) return envelope(ex, 401, body(UNAUTHORIZED, "Unauthorized access"));
                if (path.equals("login-apple")) email = appleEmail(token);
                if (email == null || email.isBlank() || email.equals("null"))
                    return envelope(ex, 200, body(NEED_EMAIL, "Social need email address"));
                account = accounts.get(key(email));
                boolean created = account == null;
                if (created) account = newAccount(email, "$2y$10$" + hex(sha256(path + ":" + token + ":" + System.nanoTime())).substring(0, 53));
                addClaimedSubscription(account, req);
                return envelope(ex, 200, accountBody(created ? REGISTERED : LOGGED_IN, created ? "Register Successful" : "Login Successful", account));
            }
            case "forgot-password": {
                if (account == null) return envelope(ex, 404, body(NO_ACCOUNT, "No account with that email address"));
                sentMails.add(map("email", account.get("email"), "app_name", str(req, "app_name"), "reset", UUID.randomUUID().toString()));
                return envelope(ex, 200, body(MAIL_SENT, "Email has been sent to your e-mail address"));
            }
            case "get-questionnaire": {
                if (account == null || !account.get("password").equals(str(req, "password")))
                    return envelope(ex, 401, body(UNAUTHORIZED, "Unauthorized access"));
                List<Object> answers = new ArrayList<>(questionnaires.getOrDefault(key(email), new TreeMap<>()).values());
                return envelope(ex, 200, Json.write(map("questionnaire", answers)));
            }
            case "set-questionnaire": {
                if (account == null) return envelope(ex, 404, body(NO_ACCOUNT, "No account with that email address"));
                TreeMap<Long, Map<String, Object>> stored = questionnaires.computeIfAbsent(key(email), k -> new TreeMap<>());
                for (Object o : (List<Object>) req.getOrDefault("answers", List.of())) {
                    Map<String, Object> a = (Map<String, Object>) o;
                    Map<String, Object> answer = map("question_id", ((Number) a.get("question_id")).longValue());
                    for (int i = 1; i <= 5; i++) answer.put("answer_" + i, a.getOrDefault("answer_" + i, ""));
                    stored.put((Long) answer.get("question_id"), answer);
                }
                return envelope(ex, 200, body(0, "Questionnaire saved"));
            }
            case "support": {
                String message = str(req, "text");
                if (email == null || message == null || message.isBlank())
                    return envelope(ex, 400, body(BAD_REQUEST, "Email and text are required"));
                supportMessages.add(map("email", email, "text", message, "device_info", str(req, "device_info")));
                return envelope(ex, 200, body(MAIL_SENT, "Your message has been sent"));
            }
            case "add-subscription": {
                if (account == null || !account.get("password").equals(str(req, "password")))
                    return envelope(ex, 401, body(SUBSCRIPTION_NOT_ADDED, "Could not add a subscription"));
                subscriptions.computeIfAbsent(key(email), k -> new ArrayList<>()).add(new LinkedHashMap<>(req));
                return envelope(ex, 200, body(SUBSCRIPTION_ADDED, "New Subscription has been added"));
            }
            case "has-active-subscription": {
                Map<String, Object> active = activeSubscription(email);
                return envelope(ex, 200, Json.write(map("ResponseCode", active != null ? SUBSCRIPTION_ACTIVE : NO_SUBSCRIPTION,
                        "Message", active != null ? "Subscription is active" : "Subscription invalid or expired", "HasSubscription", active != null)));
            }
            case "add-receipt-android-v2": {
                String transaction = str(req, "transaction_id");
                if (email == null || transaction == null) return envelope(ex, 400, body(BAD_REQUEST, "Email and transaction_id are required"));
                receipts.put(transaction, new LinkedHashMap<>(req));
                Map<String, Object> active = activeSubscription(email);
                if (active == null) return envelope(ex, 200, body(RECEIPT_SAVED_UNPAID, "Receipt saved; no subscription has been added for it"));
                return envelope(ex, 200, Json.write(map("ResponseCode", RECEIPT_ADDED, "Message", "Receipt has been added",
                        "Subscription", receiptDetails(transaction, active))));
            }
            case "check-receipt-android": {
                String transaction = str(req, "transaction_id");
                return receipts.containsKey(transaction)
                        ? envelope(ex, 200, body(RECEIPT_FOUND, "Receipt found"))
                        : envelope(ex, 200, body(RECEIPT_NOT_FOUND, "Receipt not found"));
            }
            default:
                return envelope(ex, 404, body(BAD_REQUEST, "No such endpoint: " + path));
        }
    }

    Map<String, Object> newAccount(String email, String password) {
        Map<String, Object> account = map("email", email, "password", password);
        accounts.put(key(email), account);
        return account;
    }

    /** A login that carries a purchase made on the device (platform "1", type, date) records it. */
    void addClaimedSubscription(Map<String, Object> account, Map<String, Object> req) {
        if ("1".equals(str(req, "platform")) && str(req, "type") != null && str(req, "date") != null)
            subscriptions.computeIfAbsent(key((String) account.get("email")), k -> new ArrayList<>())
                    .add(map("type", str(req, "type"), "date", str(req, "date"), "app_name", str(req, "app_name")));
    }

    /** Type 1 is monthly and 4 yearly (BillingConstants.getTypeOfSkuForServer); any other type does not expire. */
    Map<String, Object> activeSubscription(String email) {
        if (email == null) return null;
        for (Map<String, Object> s : subscriptions.getOrDefault(key(email), List.of()))
            if (expiry(s) > System.currentTimeMillis()) return s;
        return null;
    }

    long expiry(Map<String, Object> subscription) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start(subscription));
        switch (String.valueOf(subscription.get("type"))) {
            case "1": c.add(Calendar.MONTH, 1); return c.getTimeInMillis();
            case "4": c.add(Calendar.YEAR, 1); return c.getTimeInMillis();
            default: return Long.MAX_VALUE;
        }
    }

    long start(Map<String, Object> subscription) {
        String date = String.valueOf(subscription.get("date"));
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date.substring(0, Math.min(10, date.length()))).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    Map<String, Object> receiptDetails(String transaction, Map<String, Object> subscription) {
        long expiry = expiry(subscription);
        return map("acknowledgementState", 1, "autoRenewing", expiry != Long.MAX_VALUE, "countryCode", "US",
                "expiryTimeMillis", String.valueOf(expiry == Long.MAX_VALUE ? 4102444800000L : expiry),
                "kind", "androidpublisher#subscriptionPurchase", "orderId", transaction, "paymentState", 1,
                "priceAmountMicros", "0", "priceCurrencyCode", "USD", "purchaseType", 0,
                "startTimeMillis", String.valueOf(start(subscription)));
    }

    /** A sign-in token in JWT form names its e-mail (or subject); any other token stands for one Apple user. */
    @SuppressWarnings("unchecked")
    static String appleEmail(String token) {
        String[] parts = token.trim().split("\\.");
        if (parts.length == 3) {
            try {
                Map<String, Object> claims = (Map<String, Object>) Json.parse(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
                if (claims.get("email") != null) return (String) claims.get("email");
                if (claims.get("sub") != null) return claims.get("sub") + "@apple.invalid";
            } catch (RuntimeException ignored) { }
        }
        return "apple-" + hex(sha256(token)).substring(0, 16) + "@apple.invalid";
    }

    String accountBody(int code, String message, Map<String, Object> account) {
        return Json.write(map("ResponseCode", code, "Message", message, "HasSubscription", activeSubscription((String) account.get("email")) != null,
                "email", account.get("email"), "password", account.get("password")));
    }

    static String body(int code, String message) { return Json.write(map("ResponseCode", code, "Message", message)); }

    /** ServerResponse: {"Status":..,"Body":"<the JSON text of the body>","HTTPResponse":".."}. */
    static int envelope(HttpExchange ex, int status, String body) throws IOException {
        String json = Json.write(map("Status", status < 300, "Body", body, "HTTPResponse", String.valueOf(status)));
        return send(ex, status, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    // ---- Google token endpoint ----

    int googleToken(HttpExchange ex, String text) throws IOException {
        // Only a non-blank "code" in a JSON body is required; Google also checks client_id,
        // client_secret, redirect_uri and grant_type, accepts each code only once, and answers an
        // openid scope with an id_token, none of which this stub does.
        String code = text.isBlank() ? null : str(asMap(Json.parse(text)), "code");
        if (code == null || code.isBlank())
            return send(ex, 400, "application/json", Json.write(map("error", "invalid_request", "error_description", "Missing required parameter: code")).getBytes());
        String token = "standin-" + hex(sha256(code + System.nanoTime())).substring(0, 32);
        return send(ex, 200, "application/json", Json.write(map("access_token", token, "expires_in", 3599, "token_type", "Bearer",
                "scope", "openid email profile")).getBytes(StandardCharsets.UTF_8));
    }

    // ---- AWS: DynamoDB Scan and Cognito identity ----

    int aws(HttpExchange ex, String target, String text) throws IOException {
        Map<String, Object> req = text.isBlank() ? Map.of() : asMap(Json.parse(text));
        switch (target) {
            // Returns the whole table in one page, ignoring Limit, FilterExpression,
            // ProjectionExpression, ExclusiveStartKey and Segment and never giving
            // LastEvaluatedKey; DynamoDB applies those and stops a page at 1 MB.
            case "DynamoDB_20120810.Scan": {
                List<Object> items = tables.get(str(req, "TableName"));
                if (items == null) return awsError(ex, "application/x-amz-json-1.0", "com.amazonaws.dynamodb.v20120810#ResourceNotFoundException", "Requested resource not found");
                return send(ex, 200, "application/x-amz-json-1.0", Json.write(map("Items", items, "Count", items.size(), "ScannedCount", items.size())).getBytes(StandardCharsets.UTF_8));
            }
            case "AWSCognitoIdentityService.GetId": {
                String pool = str(req, "IdentityPoolId");
                if (pool == null || !pool.matches("[\\w-]+:[0-9a-f-]+")) return awsError(ex, "application/x-amz-json-1.1", "InvalidParameterException", "1 validation error detected: IdentityPoolId");
                // Every call makes a fresh identity and any Logins map is ignored; Cognito hands
                // back the same identity for a login it has already linked.
                String id = pool.substring(0, pool.indexOf(':')) + ":" + UUID.randomUUID();
                identities.add(id);
                return send(ex, 200, "application/x-amz-json-1.1", Json.write(map("IdentityId", id)).getBytes());
            }
            case "AWSCognitoIdentityService.GetCredentialsForIdentity": {
                String id = str(req, "IdentityId");
                // Logins are not checked: any identity this server issued gets credentials,
                // whereas Cognito refuses an authenticated identity without its login tokens; the
                // keys made here work on no real AWS service.
                if (!identities.contains(id)) return awsError(ex, "application/x-amz-json-1.1", "ResourceNotFoundException", "Identity '" + id + "' not found.");
                String secret = hex(sha256(id + System.nanoTime()));
                return send(ex, 200, "application/x-amz-json-1.1", Json.write(map("IdentityId", id, "Credentials", map(
                        "AccessKeyId", "ASIA" + secret.substring(0, 16).toUpperCase(), "SecretKey", secret.substring(16, 56),
                        "SessionToken", "standin-" + secret, "Expiration", System.currentTimeMillis() / 1000 + 3600))).getBytes());
            }
            default:
                return awsError(ex, "application/x-amz-json-1.0", "UnknownOperationException", "Unknown operation " + target);
        }
    }

    static int awsError(HttpExchange ex, String type, String error, String message) throws IOException {
        return send(ex, 400, type, Json.write(map("__type", error, "message", message)).getBytes(StandardCharsets.UTF_8));
    }

    // ---- files the tables name ----

    int media(HttpExchange ex, String name) throws IOException {
        Path file = dataDir.resolve("media").resolve(name);
        if (!name.matches("[\\w.-]+") || !Files.isRegularFile(file)) return send(ex, 404, "text/plain", "Not found".getBytes());
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav" : "application/octet-stream";
        return send(ex, 200, type, Files.readAllBytes(file));
    }

    /** Writes each media/NAME that a table names: a half-second tone for .wav, a small two-colour gradient for .png. */
    static void makeMedia(Path dataDir) throws IOException {
        Files.createDirectories(dataDir.resolve("media"));
        try (var files = Files.list(dataDir)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                var m = java.util.regex.Pattern.compile("\\{base}/media/([\\w.-]+)").matcher(f.toString().endsWith(".json") ? Files.readString(f) : "");
                while (m.find()) {
                    String name = m.group(1);
                    int seed = Math.abs(name.hashCode());
                    Path out = dataDir.resolve("media").resolve(name);
                    if (name.endsWith(".wav")) Files.write(out, wav(220 + seed % 440));
                    else if (name.endsWith(".png")) javax.imageio.ImageIO.write(gradient(0x203040 + seed % 0x5f5f5f, 0xa0c0e0 - seed % 0x404040), "png", out.toFile());
                }
            }
        }
    }

    static byte[] wav(int hz) {
        int rate = 8000, n = rate / 2;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 40 * Math.sin(2 * Math.PI * hz * i / rate)));
        return b.array();
    }

    static java.awt.image.BufferedImage gradient(int top, int bottom) {
        var img = new java.awt.image.BufferedImage(32, 32, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 32; y++)
            for (int x = 0; x < 32; x++) {
                int rgb = 0;
                for (int shift = 0; shift <= 16; shift += 8)
                    rgb |= (((top >> shift & 255) * (31 - y) + (bottom >> shift & 255) * y) / 31) << shift;
                img.setRGB(x, y, rgb);
            }
        return img;
    }

    // ---- helpers ----

    static int send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
        return status;
    }

    static String key(String email) { return email.trim().toLowerCase(Locale.ROOT); }

    static String str(Map<String, Object> m, String k) { Object v = m.get(k); return v == null ? null : String.valueOf(v); }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object o) { return (Map<String, Object>) o; }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Just enough JSON: objects (LinkedHashMap), arrays (ArrayList), strings, numbers (Long or Double), true, false, null. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) { this.s = s; }

        static Object parse(String text) {
            Json p = new Json(text);
            Object v = p.value();
            p.ws();
            if (p.i != p.s.length()) throw new IllegalArgumentException("Trailing text at " + p.i);
            return v;
        }

        private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        private Object value() {
            ws();
            if (i >= s.length()) throw new IllegalArgumentException("Unexpected end of JSON");
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++; ws();
                if (s.charAt(i) == '}') { i++; return m; }
                do {
                    ws();
                    String k = string();
                    ws(); expect(':');
                    m.put(k, value());
                    ws();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != '}') throw new IllegalArgumentException("Expected } at " + (i - 1));
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++; ws();
                if (s.charAt(i) == ']') { i++; return l; }
                do { l.add(value()); ws(); } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != ']') throw new IllegalArgumentException("Expected ] at " + (i - 1));
                return l;
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return true; }
            if (s.startsWith("false", i)) { i += 5; return false; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw new IllegalArgumentException("Unexpected '" + c + "' at " + start);
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }

        private void expect(char c) {
            if (s.charAt(i++) != c) throw new IllegalArgumentException("Expected " + c + " at " + (i - 1));
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c != '\\') { sb.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: sb.append(e);
                }
            }
            return sb.toString();
        }

        static String write(Object v) {
            StringBuilder sb = new StringBuilder();
            write(v, sb);
            return sb.toString();
        }

        private static void write(Object v, StringBuilder sb) {
            if (v instanceof Map) {
                sb.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    if (e.getValue() == null) continue;
                    sb.append(sep); sep = ",";
                    write(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                }
                sb.append('}');
            } else if (v instanceof List) {
                sb.append('[');
                String sep = "";
                for (Object o : (List<?>) v) { sb.append(sep); sep = ","; write(o, sb); }
                sb.append(']');
            } else if (v instanceof String) {
                sb.append('"');
                for (char c : ((String) v).toCharArray()) {
                    if (c == '"' || c == '\\') sb.append('\\').append(c);
                    else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
                }
                sb.append('"');
            } else {
                sb.append(v);
            }
        }
    }
}
