/*
 * Stand-in for the leaderboard game server, which can't be had here. It answers
 * GET /rvlifers/fetch_smilies.php over HTTPS on 127.0.0.1:443 with the JSON array held in a data
 * file, read anew for each request, under the self-signed certificate for www.leaderboard.example
 * in stubs/leaderboard.p12. Run from the project root:
 *   java stubs/leaderboard/LeaderboardServer.java stubs/smilies.json
 */
package leaderboard;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class LeaderboardServer {

    public static HttpsServer start(Path data) throws Exception {
        char[] password = "smileyface".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of("stubs/leaderboard.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/rvlifers/fetch_smilies.php", exchange -> {
            byte[] body = Files.readAllBytes(data);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(Path.of(args[0]));
        System.out.println("Leaderboard stand-in on https://www.leaderboard.example/rvlifers/fetch_smilies.php");
    }
}
