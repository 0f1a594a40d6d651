/*
 * Checks that a Retrofit service built by RestServiceFactory sends the client and vername headers
 * and falls back to its HTTP cache when the device has no active network. A JDK HttpServer on a
 * free loopback port echoes each request path as the body and records the two headers, one entry
 * per request it receives. Its responses carry max-age=0, so the stored copy is stale at once, and
 * the offline answer can only come from the cache being used despite that. The heard list, written
 * on the server's thread and read on the test thread, counts how many requests got through.
 */
package com.welvelio.youtubemusic.api.localmusic.lastfm;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A service made by RestServiceFactory, as a caller would make one, against a small HTTP server on
 * this machine's loopback address.
 */
@RunWith(RobolectricTestRunner.class)
public class RestServiceFactoryTest {
    /**
     * The path parameter is appended to the base URL, so get("a") requests "/a", which the server
     * sends back as the body.
     */
    interface Pages {
        @GET("{name}")
        Call<ResponseBody> get(@Path("name") String name);
    }

    @Test
    public void sendsTheAppHeadersAndAnswersFromTheCacheWhileOffline() throws Exception {
        List<String> heard = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The handler runs on the server's own thread, which is why heard is a
        // CopyOnWriteArrayList.
        server.createContext("/", exchange -> {
            heard.add(exchange.getRequestHeaders().getFirst("client") + " " + exchange.getRequestHeaders().getFirst("vername"));
            byte[] body = exchange.getRequestURI().getPath().getBytes();
            exchange.getResponseHeaders().add("Cache-Control", "max-age=0");
            // Passing the exact length sends a fixed-length body rather than a chunked one.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            InetSocketAddress address = server.getAddress();
            Pages pages = RestServiceFactory.create("http://" + address.getHostString() + ":" + address.getPort() + "/", Pages.class);
            assertEquals("/a", pages.get("a").execute().body().string());
            // Exactly one request reached the server, carrying the factory's header values
            // "android" and "1.0".
            assertEquals(Arrays.asList("android 1.0"), heard);

            // Offline: the stored page is answered from the cache, an unknown one gets OkHttp's 504.
            ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network info the application sees itself as offline.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            assertEquals("/a", pages.get("a").execute().body().string());
            assertEquals(504, pages.get("b").execute().code());
            // The count is still 1, so neither offline call reached the server.
            assertEquals(1, heard.size());
        } finally {
            // Stops at once with no delay, even when an assertion has failed.
            server.stop(0);
        }
    }
}
