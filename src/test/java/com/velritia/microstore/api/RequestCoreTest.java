/*
 * Runs SmsApi end to end against an in-process HTTP server on a free local port, whose address is
 * handed to the app through the microstore.server system property. The server's handler records
 * the path and body of each request and always answers with a fixed success JSON. Each test starts
 * a call and then pumps the Robolectric main looper in await until the Recorder callback reports
 * an end. The assertions check both what went over the wire and the order and thread of the
 * callbacks. Setup and teardown must pair up so that no test sees another's server or property.
 */
package com.velritia.microstore.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.velritia.microstore.app.AppPreferences;
import com.velritia.microstore.model.BaseResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A request class end to end through net.HttpClient to a local server named by microstore.server. */
@RunWith(RobolectricTestRunner.class)
public class RequestCoreTest {

    /**
     * A new server is created before each test and stopped after it, bound to port 0 so that the
     * system chooses a free port.
     */
    private HttpServer server;
    /**
     * The handler runs on the server's own threads while the assertions read on the test thread,
     * so these fields are volatile.
     */
    private volatile String seenPath;
    private volatile String seenBody;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = exchange.getRequestBody();
                byte[] buffer = new byte[1024];
                // The whole request body is drained before replying, so the recorded body is
                // complete even when it spans several reads.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                seenPath = exchange.getRequestURI().getPath();
                seenBody = body.toString("UTF-8");
                byte[] reply = "{\"code\":\"10000\",\"msg\":\"sent\"}".getBytes("UTF-8");
                exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
                // The reply length is sent in advance, so the client reads a fixed-length body
                // rather than a chunked one.
                exchange.sendResponseHeaders(200, reply.length);
                exchange.getResponseBody().write(reply);
                exchange.close();
            }
        });
        server.start();
        // The port is only known after binding, which is why the property is set here rather than
        // in a constant.
        System.setProperty("microstore.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("microstore.server");
    }

    @Test
    public void replyIsParsedAndHandedToOnSuccessOnTheMainThread() throws Exception {
        Recorder recorder = new Recorder();
        SmsApi api = new SmsApi();
        api.setListener(recorder);
        api.sendSms("13800000000", 3);
        await(recorder);

        assertEquals("/user/send-sms", seenPath);
        assertTrue(seenBody, seenBody.contains("phone=13800000000") && seenBody.contains("type=3"));
        // The device id sent must be the one stored in AppPreferences; "x" is only the fallback if
        // the key is missing.
        assertTrue(seenBody, seenBody.contains("deviceid="
                + AppPreferences.getInstance().getString("ddc.deviceid", "x")));
        assertEquals(null, recorder.error);
        assertEquals("10000", ((BaseResponse) recorder.result).getCode());
        assertEquals("sent", ((BaseResponse) recorder.result).getMsg());
        // onFinish is expected before onSuccess, so a listener must not rely on onFinish marking
        // the end of the result handling.
        assertEquals("start finish success ", recorder.calls);
        assertTrue(recorder.onMainThread);
    }

    @Test
    public void refusedConnectionGivesErrorZero() throws Exception {
        // Binding to port 0 and closing at once yields a port with nothing listening, so the
        // connection is refused.
        ServerSocket socket = new ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        System.setProperty("microstore.server", "http://127.0.0.1:" + closedPort);
        Recorder recorder = new Recorder();
        SmsApi api = new SmsApi();
        api.setListener(recorder);
        api.sendSms("13800000000", 3);
        await(recorder);

        // A refused connection is reported as error code "0", and the local server never sees a
        // request.
        assertEquals("0", recorder.error);
        assertEquals(null, seenPath);
        assertTrue(recorder.onMainThread);
    }

    /**
     * Callbacks are posted to the main looper, which Robolectric does not run by itself, so the
     * loop idles it every 20 ms for up to 10 seconds.
     */
    private static void await(Recorder recorder) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!recorder.done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no callback within 10 s", recorder.done);
    }

    /**
     * Appends each callback's name to calls so that both order and count can be checked in one
     * string comparison.
     */
    private static class Recorder implements ResultCallback<Object> {
        String calls = "";
        Object result;
        String error;
        boolean onMainThread;
        boolean done;

        @Override
        public void onStart() {
            calls += "start ";
        }

        @Override
        public void onSuccess(Object result) {
            calls += "success ";
            this.result = result;
            end();
        }

        @Override
        public void onError(String code) {
            calls += "error ";
            error = code;
            end();
        }

        @Override
        public void onFinish() {
            calls += "finish ";
        }

        private void end() {
            // The thread is recorded on the terminal callback, whether success or error.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }
}
