// Stand-in for the asset-tracking server: a small HTTP server (JDK com.sun.net.httpserver + Gson)
// that answers every call the app makes (ServiceApi, PortalApi, DeskApi), the Firebase tree read
// by the Firebase stand-in, and the update APK on the presigned S3 path. Data: /standin/data.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves one path-style bucket under /{bucket}/ on this host, where the only readable key per app
 * type is the APK key of its current version; Amazon S3 serves every stored key and also accepts
 * virtual-hosted-style addresses.
 */
public final class StandInServer {
    public static final String DATA_RESOURCE = "/standin/data.json";
    // {base}/{ServiceApi|PortalApi|DeskApi}/api/v1/{Account|AssetTracking}/{Operation}[/args]
    private static final Pattern API = Pattern.compile("^/(ServiceApi|PortalApi|DeskApi)/api/v1/(Account|AssetTracking)/([^/]+)(/.*)?$",
            Pattern.CASE_INSENSITIVE);

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private volatile boolean verbose;

    private StandInServer(HttpServer http, ExecutorService executor, Store store) {
        this.http = http;
        this.executor = executor;
        this.store = store;
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) with the data file from the classpath. */
    public static StandInServer start(int port) throws IOException {
        return start(port, readResource(DATA_RESOURCE));
    }

    /** Starts on 127.0.0.1 with the given data (the same shape as data.json). */
    public static StandInServer start(int port, String dataJson) throws IOException {
        if (dataJson == null) throw new IOException("No data file: " + DATA_RESOURCE + " is not on the classpath");
        Store store = Store.parse(dataJson);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        StandInServer server = new StandInServer(http, executor, store);
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Makes {@code version} the latest version of appType (as an upload of a new build would). */
    public void publishAppVersion(String appType, int version) {
        synchronized (store) {
            store.publishAppVersion(appType, version);
        }
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    /** Port from args[0] (default 8089); an optional args[1] names a data file to use instead. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String data = args.length > 1 ? new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8)
                : readResource(DATA_RESOURCE);
        StandInServer server = start(port, data);
        server.setVerbose(true);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    // ---- dispatch ----

    private static final class Reply {
        final int code;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static Reply json(int code, JsonElement body) {
        return new Reply(code, "application/json; charset=utf-8", Store.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply message(int code, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return json(code, o);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = readAll(ex.getRequestBody());
            reply = route(ex, body);
        } catch (BadRequest e) {
            reply = message(400, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = message(500, "An error has occurred: " + e);
        }
        if (verbose) {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.code);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(reply.body.length));
            ex.sendResponseHeaders(reply.code, -1);
        } else {
            ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private Reply route(HttpExchange ex, byte[] body) {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());

        if (path.equals("/firebase") || path.startsWith("/firebase/")) {
            if (!method.equals("GET")) return notAllowed(method);
            synchronized (store) {
                return json(200, store.firebaseNode(path.substring("/firebase".length())).deepCopy());
            }
        }
        if (path.equals("/firebase-auth/verify")) {
            String uid;
            synchronized (store) {
                uid = store.verifyCustomToken(query.get("token"));
            }
            JsonObject o = new JsonObject();
            if (uid == null) {
                o.addProperty("error", "INVALID_CUSTOM_TOKEN");
                return json(401, o);
            }
            o.addProperty("uid", uid);
            return json(200, o);
        }
        if (path.startsWith("/" + store.bucket + "/")) {
            if (!method.equals("GET") && !method.equals("HEAD")) return notAllowed(method);
            return s3Object(path.substring(store.bucket.length() + 2), query, ex);
        }
        if (path.equals("/standin/app-version")) {
            if (!method.equals("POST")) return notAllowed(method);
            JsonObject o = object(body);
            String appType = Store.str(o, "appType").isEmpty() ? "AssetTrackingApp" : Store.str(o, "appType");
            int version = Store.num(o, "version", -1);
            if (version < 0) throw new BadRequest("version is required");
            publishAppVersion(appType, version);
            return json(200, Store.ok("", o));
        }

        Matcher m = API.matcher(path);
        if (!m.matches()) return message(404, "No HTTP resource was found that matches the request URI '" + path + "'.");
        String op = m.group(3).toLowerCase(Locale.ROOT);
        List<String> args = m.group(4) == null ? Arrays.asList() : Arrays.asList(m.group(4).substring(1).split("/", -1));

        if (op.equals("login")) {
            if (!method.equals("POST")) return notAllowed(method);
            JsonObject login = object(body);
            synchronized (store) {
                return json(200, store.login(login));
            }
        }
        synchronized (store) {
            Store.Session s = store.session(ex.getRequestHeaders().getFirst("Authorization"));
            if (s == null) return message(401, "Authorization has been denied for this request.");
            switch (op) {
                case "getlatestappversion":
                    if (!method.equals("POST")) return notAllowed(method);
                    return json(200, store.latestAppVersion(s, object(body)));
                case "getawsconfiguationdata":
                    if (!method.equals("GET")) return notAllowed(method);
                    return json(200, store.awsConfiguration(s));
                case "getassettrackingfirebasecustomtoken":
                    if (!method.equals("GET")) return notAllowed(method);
                    return json(200, store.firebaseCustomToken(s));
                case "getselectiondata":
                    if (!method.equals("GET")) return notAllowed(method);
                    return json(200, store.selectionData(s, "true".equalsIgnoreCase(query.get("showActiveOnly"))));
                case "getdatetime":
                    if (!method.equals("GET")) return notAllowed(method);
                    return json(200, store.dateTime());
                case "getvehiclehistorydetail":
                    if (!method.equals("GET")) return notAllowed(method);
                    if (args.size() != 2) return message(404, "Expected GetVehicleHistoryDetail/{date}/{vehicleId}.");
                    return json(200, store.vehicleHistory(s, args.get(0), args.get(1)));
                case "vehiclecheckinout":
                    if (!method.equals("POST")) return notAllowed(method);
                    return json(200, CheckInOut.post(store, s, object(body)));
                case "populateassetdata":
                    if (!method.equals("POST")) return notAllowed(method);
                    if (args.size() != 1) return message(404, "Expected PopulateAssetData/{date}.");
                    return json(200, store.populate(s, args.get(0), query.get("scheduleId"), array(body)));
                case "getdosassignmentdetail":
                    if (!method.equals("GET")) return notAllowed(method);
                    if (args.size() != 2) return message(404, "Expected GetDOSAssignmentDetail/{date}/{scheduleId}.");
                    return json(200, store.dosAssignment(s, args.get(0), args.get(1), query));
                case "getassetmasterdata":
                    if (!method.equals("POST")) return notAllowed(method);
                    if (args.size() != 2) return message(404, "Expected GetAssetMasterData/{date}/{activeOnly}.");
                    return json(200, store.masterData(s, args.get(0), "true".equalsIgnoreCase(args.get(1)),
                            query.get("scheduleId"), array(body)));
                default:
                    return message(404, "No action was found that matches '" + m.group(3) + "'.");
            }
        }
    }

    private static Reply notAllowed(String method) {
        return message(405, "The requested resource does not support http method '" + method + "'.");
    }

    // ---- S3 ----

    // Path-style presigned GET: the key must be the latest version's APK, and the URL must be
    // signed with a company's AWS keys (SigV4 checked in full; SigV2 by access key) and unexpired.
    private Reply s3Object(String key, Map<String, String> query, HttpExchange ex) {
        String resource;
        synchronized (store) {
            boolean v4 = query.containsKey("X-Amz-Credential");
            String accessKey = v4 ? query.get("X-Amz-Credential").split("/")[0] : query.getOrDefault("AWSAccessKeyId", "");
            if (accessKey.isEmpty()) return s3Error(403, "AccessDenied", "Query-string authentication is required.");
            String secret = store.secretKey(accessKey);
            if (secret == null) {
                return s3Error(403, "InvalidAccessKeyId", "The AWS Access Key Id you provided does not exist in our records.");
            }
            if (expired(query)) return s3Error(403, "AccessDenied", "Request has expired.");
            // Only SigV4 URLs have their signature compared, so a SigV2 URL passes with any
            // Signature value once its access key is known and Expires lies ahead; Amazon S3
            // verifies SigV2 signatures as well.
            if (v4 && !sigV4Valid(ex, query, secret)) {
                return s3Error(403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided.");
            }
            JsonObject version = store.appVersionForKey(key);
            if (version == null) return s3Error(404, "NoSuchKey", "The specified key does not exist.");
            resource = Store.str(version, "apkResource");
        }
        byte[] bytes = readBytes(resource);
        if (bytes == null) return s3Error(404, "NoSuchKey", "The specified key does not exist.");
        Reply reply;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher r = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range.trim());
        // A start at or past the object's length, or a suffix range such as bytes=-500, falls
        // through to a 200 with the whole object. Amazon S3 answers an unsatisfiable start with
        // 416 InvalidRange and honors suffix ranges.
        if (r != null && r.matches() && Long.parseLong(r.group(1)) < bytes.length) {
            int from = Integer.parseInt(r.group(1));
            int to = r.group(2).isEmpty() ? bytes.length - 1 : (int) Math.min(Long.parseLong(r.group(2)), bytes.length - 1);
            reply = new Reply(206, "application/vnd.android.package-archive", Arrays.copyOfRange(bytes, from, to + 1));
            reply.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        } else {
            reply = new Reply(200, "application/vnd.android.package-archive", bytes);
        }
        reply.headers.put("Accept-Ranges", "bytes");
        // The ETag is the hex of Java's array hash of the bytes. It is not the MD5 digest that
        // Amazon S3 gives for an object uploaded in one part, so it will not match an MD5 the
        // client computes.
        reply.headers.put("ETag", "\"" + Integer.toHexString(Arrays.hashCode(bytes)) + "\"");
        return reply;
    }

    // AWS Signature Version 4 of a presigned GET (payload UNSIGNED-PAYLOAD, signed headers from the URL).
    private static boolean sigV4Valid(HttpExchange ex, Map<String, String> query, String secret) {
        try {
            String[] scope = query.get("X-Amz-Credential").split("/", 2);
            List<String> names = new java.util.ArrayList<>(query.keySet());
            names.remove("X-Amz-Signature");
            java.util.Collections.sort(names);
            StringBuilder canonicalQuery = new StringBuilder();
            for (String n : names) {
                if (canonicalQuery.length() > 0) canonicalQuery.append('&');
                canonicalQuery.append(awsEncode(n)).append('=').append(awsEncode(query.get(n)));
            }
            StringBuilder headers = new StringBuilder();
            for (String h : query.getOrDefault("X-Amz-SignedHeaders", "host").split(";")) {
                String value = ex.getRequestHeaders().getFirst(h);
                // Header values are only trimmed. The SigV4 rules Amazon S3 applies also collapse
                // runs of spaces inside a value, so a signed header with inner repeated spaces can
                // give a different signature here.
                headers.append(h).append(':').append(value == null ? "" : value.trim()).append('\n');
            }
            String canonical = "GET\n" + ex.getRequestURI().getRawPath() + "\n" + canonicalQuery + "\n" + headers + "\n"
                    + query.getOrDefault("X-Amz-SignedHeaders", "host") + "\nUNSIGNED-PAYLOAD";
            // The region, service and date in the credential scope are hashed as given and never
            // checked. Amazon S3 rejects a scope whose service is not s3 or whose region is not
            // the bucket's.
            String toSign = "AWS4-HMAC-SHA256\n" + query.get("X-Amz-Date") + "\n" + scope[1] + "\n" + hex(sha256(canonical));
            byte[] key = ("AWS4" + secret).getBytes(StandardCharsets.UTF_8);
            for (String part : scope[1].split("/")) key = hmac(key, part);
            return hex(hmac(key, toSign)).equals(query.get("X-Amz-Signature"));
        } catch (RuntimeException | java.security.GeneralSecurityException e) {
            return false;
        }
    }

    private static String awsEncode(String s) {
        StringBuilder out = new StringBuilder();
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            char c = (char) (b & 0xff);
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || "-_.~".indexOf(c) >= 0) out.append(c);
            else out.append(String.format("%%%02X", b & 0xff));
        }
        return out.toString();
    }

    private static byte[] hmac(byte[] key, String data) throws java.security.GeneralSecurityException {
        javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
        mac.init(new javax.crypto.spec.SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] sha256(String data) throws java.security.GeneralSecurityException {
        return java.security.MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) out.append(String.format("%02x", b & 0xff));
        return out.toString();
    }

    private static boolean expired(Map<String, String> query) {
        long now = System.currentTimeMillis();
        try {
            if (query.containsKey("X-Amz-Date")) {
                SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                long signed = f.parse(query.get("X-Amz-Date")).getTime();
                // A SigV4 URL without X-Amz-Expires counts as expiring at its X-Amz-Date, and no
                // upper limit is placed on X-Amz-Expires. Amazon S3 refuses SigV4 presigned URLs
                // that are valid for more than seven days.
                return now > signed + Long.parseLong(query.getOrDefault("X-Amz-Expires", "0")) * 1000L;
            }
            if (query.containsKey("Expires")) return now > Long.parseLong(query.get("Expires")) * 1000L;
        } catch (ParseException | NumberFormatException e) {
            return true;
        }
        return true;
    }

    private static Reply s3Error(int code, String s3Code, String text) {
        // The error document carries only Code and Message, whereas Amazon S3 error documents also
        // carry RequestId and HostId elements.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + s3Code + "</Code><Message>" + text
                + "</Message></Error>";
        return new Reply(code, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    // ---- request helpers ----

    static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;
        BadRequest(String message) {
            super(message);
        }
    }

    private static JsonElement parse(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return null;
        try {
            return new JsonParser().parse(text);
        } catch (RuntimeException e) {
            throw new BadRequest("The request is invalid: the body is not JSON.");
        }
    }

    private static JsonObject object(byte[] body) {
        JsonElement e = parse(body);
        if (e == null || !e.isJsonObject()) throw new BadRequest("The request is invalid: a JSON object is expected.");
        return e.getAsJsonObject();
    }

    // A missing body reads as an empty array (the app posts [] when asking by schedule).
    private static JsonArray array(byte[] body) {
        JsonElement e = parse(body);
        if (e == null) return new JsonArray();
        if (!e.isJsonArray()) throw new BadRequest("The request is invalid: a JSON array is expected.");
        return e.getAsJsonArray();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(k), decode(v));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static byte[] readBytes(String resource) {
        if (resource == null || resource.isEmpty()) return null;
        try (InputStream in = StandInServer.class.getResourceAsStream(resource)) {
            return in == null ? null : readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static String readResource(String resource) {
        byte[] bytes = readBytes(resource);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
