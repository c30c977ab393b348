/*
 * Stand-in for the door service that SmartDoorManager.checkSmartDoorAccount asks: an HTTPS server
 * on 127.0.0.1:443 (stubs/hosts maps door-api.example there) answering the form field phone with
 * the doors that stubs/residents.json lists for it: {"data":{"flag":"Y","door_list":[...]}}, or
 * {"data":{"flag":"N"}} for a phone with none. Its key and certificate for door-api.example are
 * in target/door-api.p12, which the build makes with keytool and the tests' JVM trusts.
 */
package doorservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class DoorService {
    private static final String PATH =
            "/basedata_api/Basedata_Bj_App_User_Api/get_app_user_can_open_door/";
    private static HttpsServer sServer;

    private DoorService() {
    }

    /** Starts the service once for this JVM. */
    public static synchronized void start()
            throws IOException, JSONException, GeneralSecurityException {
        if (sServer != null) {
            return;
        }
        final JSONObject residents = new JSONObject(new String(
                Files.readAllBytes(Paths.get("stubs/residents.json")), StandardCharsets.UTF_8));
        final char[] password = "door-api".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("target/door-api.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers =
                KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        sServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        sServer.setHttpsConfigurator(new HttpsConfigurator(tls));
        sServer.createContext(PATH, exchange -> answer(exchange, residents));
        sServer.start();
    }

    private static void answer(HttpExchange exchange, JSONObject residents) throws IOException {
        String phone = null;
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String field : form.split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2 && pair[0].equals("phone")) {
                phone = URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
            }
        }
        JSONArray doors = phone == null ? null : residents.optJSONArray(phone);
        byte[] body;
        try {
            JSONObject data = new JSONObject();
            if (doors != null && doors.length() > 0) {
                data.put("flag", "Y").put("door_list", doors);
            } else {
                data.put("flag", "N");
            }
            body = new JSONObject().put("data", data).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
