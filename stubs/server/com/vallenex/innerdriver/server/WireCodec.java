// Backend stand-in (the driver server cannot be had here): reads the app's encrypted requests and writes its encrypted replies.
package com.vallenex.innerdriver.server;

import com.alibaba.fastjson.JSON;
import com.vallenex.innerdriver.utils.RsaHelper;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's wire format, seen from the server (stands in for the backend's codec).
 * Request: a POST form (or a multipart body) whose field "encode" is the query string
 * "k=v&k=v" RSA-encrypted with assets/rsa_public_key.pem and Base64-encoded (CryptoUtils.encrypt).
 * Reply: the JSON {status, msg, data}, encrypted the same way, sent as a JSON string literal;
 * the app decrypts it with assets/pkcs8_rsa_private_key.pem (CryptoUtils.decrypt).
 * The block cipher is the app's own RsaHelper; only the key files are read here, with
 * java.util.Base64 in place of android.util.Base64, so this runs on a plain JVM too.
 * Like RsaUtils, text is turned into bytes with the platform charset.
 */
public class WireCodec {

    /** A multipart part's header naming a file: name="..." and filename="...". */
    private static final Pattern FILE_PART = Pattern.compile("name=\"([^\"]*)\"; filename=\"([^\"]*)\"");

    private final PublicKey publicKey;
    private final PrivateKey privateKey;

    public WireCodec(File assetsDir) throws Exception {
        KeyFactory factory = KeyFactory.getInstance("RSA");
        publicKey = factory.generatePublic(new X509EncodedKeySpec(readPem(new File(assetsDir, "rsa_public_key.pem"))));
        privateKey = factory.generatePrivate(new PKCS8EncodedKeySpec(readPem(new File(assetsDir, "pkcs8_rsa_private_key.pem"))));
    }

    /** The app's assets: -Dapp.assets, else src/main/assets under the project (Maven's basedir). */
    public static WireCodec fromAssets() throws Exception {
        String base = System.getProperty("basedir", System.getProperty("user.dir"));
        return new WireCodec(new File(System.getProperty("app.assets", base + "/src/main/assets")));
    }

    /** As CryptoUtils.encrypt. */
    public String encrypt(String plainText) throws Exception {
        return Base64.getEncoder().encodeToString(RsaHelper.encrypt(plainText.getBytes(), publicKey));
    }

    /** As CryptoUtils.decrypt. */
    public String decrypt(String cipherText) throws Exception {
        return new String(RsaHelper.decrypt(Base64.getMimeDecoder().decode(cipherText), privateKey));
    }

    /**
     * The decrypted parameters of a request; empty when it carries no "encode" field. The file
     * parts of a multipart body come along too: the part's name maps to its bytes as a Latin-1
     * string (see bytes), and name + ".filename" to its file name.
     */
    public Map<String, String> params(RecordedRequest request) throws Exception {
        String type = request.getHeader("Content-Type");
        // Latin-1 keeps every byte as one char, so file parts pass through unchanged.
        String body = new String(request.getBody().readByteArray(), StandardCharsets.ISO_8859_1);
        String encode = encodeField(type, body);
        Map<String, String> params = new LinkedHashMap<>();
        if (encode == null || encode.isEmpty()) {
            return params;
        }
        // AddressUtils.mapToQueryString joins the values as they are, without URL-encoding.
        for (String pair : decrypt(encode).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        if (type != null && type.startsWith("multipart/")) {
            for (String part : parts(type, body)) {
                int headEnd = part.indexOf("\r\n\r\n");
                Matcher file = FILE_PART.matcher(headEnd > 0 ? part.substring(0, headEnd) : "");
                if (file.find()) {
                    params.put(file.group(1), part.substring(headEnd + 4, part.lastIndexOf("\r\n")));
                    params.put(file.group(1) + ".filename", file.group(2));
                }
            }
        }
        return params;
    }

    /** The bytes of a file part that params() put in as a Latin-1 string; null stays null. */
    public static byte[] bytes(String filePart) {
        return filePart == null ? null : filePart.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String[] parts(String type, String body) {
        return body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)));
    }

    /** The HTTP reply carrying the envelope {status, msg, data}. */
    public MockResponse reply(int status, String msg, Object data) throws Exception {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("status", status);
        envelope.put("msg", msg);
        envelope.put("data", data);
        return new MockResponse()
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody("\"" + encrypt(JSON.toJSONString(envelope)) + "\"");
    }

    private static String encodeField(String type, String body) throws Exception {
        if (type != null && type.startsWith("multipart/")) {
            for (String part : parts(type, body)) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd > 0 && part.substring(0, headEnd).contains("name=\"encode\"")) {
                    String value = part.substring(headEnd + 4, part.lastIndexOf("\r\n"));
                    return new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                }
            }
            return null;
        }
        for (String field : body.split("&")) {
            if (field.startsWith("encode=")) {
                return URLDecoder.decode(field.substring(7), "UTF-8");
            }
        }
        return null;
    }

    private static byte[] readPem(File file) throws Exception {
        StringBuilder base64 = new StringBuilder();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.US_ASCII)) {
            if (!line.startsWith("-----")) {
                base64.append(line.trim());
            }
        }
        return Base64.getDecoder().decode(base64.toString());
    }
}
