/*
 * Stand-in for Amazon S3 (the AWS SDK's PUTs to <bucket>.s3.ap-south-1.amazonaws.com, and the GETs
 * of the URLs the app shows, https://s3-ap-south-1.amazonaws.com/<bucket>/<key>). Mounted in the
 * backend stand-in's server: it answers every request whose Host is an amazonaws.com name. Objects
 * live in memory, one store per JVM. Not part of the app.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class S3StandIn {

    /** JVM-wide key: Robolectric loads this class once per sandbox, the objects are kept once. */
    private static final String OBJECTS_KEY = "standin.s3.objects";

    private S3StandIn() {
    }

    /** True when the request is for S3 (its Host is an amazonaws.com name). */
    public static boolean serves(HttpExchange exchange) {
        return host(exchange).endsWith(".amazonaws.com");
    }

    /** PUT stores the object and answers its ETag (the MD5 the SDK checks); GET serves it back. */
    public static void handle(HttpExchange exchange) throws IOException {
        // No Authorization header or signature is checked, and any bucket name is taken as
        // existing, unlike S3, which answers 403 to a bad signature and NoSuchBucket for a bucket
        // that does not exist.
        String host = host(exchange);
        String path = exchange.getRequestURI().getPath();
        int s3 = host.indexOf(".s3");
        // <bucket>.s3.<region>.amazonaws.com/<key>, or s3-<region>.amazonaws.com/<bucket>/<key>
        String name = s3 > 0 ? host.substring(0, s3) + path : path.substring(1);
        Map<String, Object[]> objects = objects();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if ("PUT".equals(exchange.getRequestMethod())) {
            String sha = exchange.getRequestHeaders().getFirst("x-amz-content-sha256");
            // The chunk signatures are dropped without being checked, where S3 verifies each one.
            if (sha != null && sha.startsWith("STREAMING-")) {
                body = unchunk(body);
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            objects.put(name, new Object[]{body, type == null ? "application/octet-stream" : type});
            exchange.getResponseHeaders().add("ETag", "\"" + md5(body) + "\"");
            exchange.sendResponseHeaders(200, -1);
        } else if ("GET".equals(exchange.getRequestMethod()) && objects.containsKey(name)) {
            Object[] object = objects.get(name);
            byte[] out = (byte[]) object[0];
            exchange.getResponseHeaders().add("Content-Type", (String) object[1]);
            exchange.getResponseHeaders().add("ETag", "\"" + md5(out) + "\"");
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
        } else {
            byte[] out = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                    + "<Message>The specified key does not exist.</Message></Error>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/xml");
            exchange.sendResponseHeaders(404, out.length);
            exchange.getResponseBody().write(out);
        }
        exchange.close();
    }

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, Object[]> objects() {
        Object objects = System.getProperties().get(OBJECTS_KEY);
        if (objects == null) {
            objects = new ConcurrentHashMap<String, Object[]>();
            System.getProperties().put(OBJECTS_KEY, objects);
        }
        return (Map<String, Object[]>) objects;
    }

    private static String host(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
    }

    /** The body of a signed streaming upload: "<hex size>;chunk-signature=...\r\n<data>\r\n", to a size of 0. */
    private static byte[] unchunk(byte[] chunked) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int at = 0;
        while (at < chunked.length) {
            int lineEnd = at;
            while (chunked[lineEnd] != '\r') {
                lineEnd++;
            }
            String header = new String(chunked, at, lineEnd - at, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";")[0].trim(), 16);
            if (size == 0) {
                break;
            }
            out.write(chunked, lineEnd + 2, size);
            at = lineEnd + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
