/*
 * Robolectric tests of HttpClient against a JDK HttpServer bound to a free loopback port. The
 * server serves text, a 404, a PNG and an upload endpoint that records the request. Callbacks add
 * to a shared list. await pumps the main looper, because Robolectric runs the handler posts from
 * HttpClient only when that looper is idled. The tests cover a text GET, bitmap downscaling
 * through ZoomBitmapCallback, including a stream cut off mid-body, a multipart upload, and the
 * 404, refused-connection and failed-upload paths.
 */
package dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    private String base;
    /**
     * Set on the server thread with the method, the Content-Type header and the raw body, and read
     * by the test thread.
     */
    private final AtomicReference<String> uploaded = new AtomicReference<>();
    /**
     * Synchronized because results come from worker threads, through onSeccess and onError, as
     * well as from the main thread.
     */
    private final List<Object> results = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free port; the real one is read back into base.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/text", ex -> reply(ex, 200, "hello".getBytes(StandardCharsets.UTF_8)));
        server.createContext("/missing", ex -> reply(ex, 404, new byte[0]));
        server.createContext("/img.png", ex -> {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // A 400×300 image encoded as PNG.
            ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", png);
            reply(ex, 200, png.toByteArray());
        });
        server.createContext("/upload", ex -> {
            uploaded.set(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Content-Type") + "\n"
                    + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
            reply(ex, 200, new byte[0]);
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void reply(HttpExchange ex, int code, byte[] body) throws IOException {
        // HttpExchange reads -1 as no body and 0 as chunked, so an empty body must send -1.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** Runs the main looper until n results are in (5 s at most). */
    private void await(int n) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; results.size() < n && System.currentTimeMillis() < end; ) {
            // Idling runs the runnables HttpClient posted; the sleep gives the worker time to
            // finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The exact count is asserted, so extra results fail the test too.
        assertEquals(n, results.size());
    }

    /** Records onResponse (with whether it ran on the main thread) and onFailure. */
    private class Recorder<T> extends ResponseCallback<T> {
        @Override
        @SuppressWarnings("unchecked")
        public T onParseResponse(Response response) {
            try {
                // The body is decoded as UTF-8; the unchecked cast holds because every Recorder
                // here uses String.
                return (T) new String(input2byte(response.inputStream), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onResponse(T result) {
            // Marks whether onResponse ran on the main looper's thread.
            results.add(result + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : ""));
        }

        @Override
        public void onFailure(int code, String errorMessage) {
            // Only the code is recorded, so the tests can tell status codes apart.
            results.add(code);
        }

        @Override
        public void onSeccess(Response response) {
            results.add("success " + response.code);
        }

        @Override
        public void onError(Response response) {
            // Records the exception stored in the Response, so the test can check its type.
            results.add(response.exception);
        }
    }

    @Test
    public void getParsesOnWorkerAndAnswersOnMain() throws Exception {
        HttpClient.getInstance().get(base + "/text", new Recorder<String>());
        await(1);
        // Shows that the body was parsed and delivered on the main thread.
        assertEquals("hello on main", results.get(0));
    }

    @Test
    public void bitmapIsScaledDownToItsView() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // Gives the view a 100×100 size, which ZoomBitmapCallback scales against.
        view.layout(0, 0, 100, 100);
        HttpClient.getInstance().get(base + "/img.png", new ZoomBitmapCallback(view) {
            @Override
            public void onResponse(Bitmap result) {
                results.add(result);
            }
        });
        await(1);
        Bitmap bitmap = (Bitmap) results.get(0);
        // 400x300 into 100x100: sample size max(4, 3)
        assertEquals(100, bitmap.getWidth());
        // Halving 300 twice, matching the factor 4, gives 75.
        assertEquals(75, bitmap.getHeight());

        // the connection drops while the image comes: no bitmap, as for data that is no image
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (java.net.Socket client = socket.accept()) {
                    // The chunked header announces a chunk of 0x100 bytes but only 3 follow before
                    // the socket closes, so the read fails partway through the image.
                    client.getOutputStream().write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n"
                            + "100\r\nabc").getBytes(StandardCharsets.ISO_8859_1));
                } catch (IOException e) {
                    // the test failed to connect
                }
            }).start();
            HttpClient.getInstance().get("http://127.0.0.1:" + socket.getLocalPort() + "/img.png", new ZoomBitmapCallback(view) {
                @Override
                public void onResponse(Bitmap result) {
                    results.add(String.valueOf(result));
                }
            });
            // Counts both results, the earlier bitmap and this one.
            await(2);
        }
        // String.valueOf of a null Bitmap gives "null", so the callback received null.
        assertEquals("null", results.get(1));
    }

    @Test
    public void uploadSendsParamsAndFileAsMultipart() throws Exception {
        File file = tmp.newFile("up.txt");
        Files.write(file.toPath(), "file-bytes".getBytes(StandardCharsets.UTF_8));
        // One file under key doc with type text/plain, one parameter user=u1, and no extra
        // headers.
        HttpClient.getInstance().uploadFile(base + "/upload", file, null, null, "doc", "text/plain",
                Collections.singletonMap("user", "u1"), null, new Recorder<String>());
        await(1);
        assertEquals("success 200", results.get(0));
        String request = uploaded.get();
        // The server must see POST and a multipart Content-Type carrying a boundary.
        assertTrue(request, request.startsWith("POST multipart/form-data; boundary="));
        assertTrue(request, request.contains("name=\"user\"\r\n\r\nu1\r\n"));
        // The file part carries its key, its file name, the given type, then the raw bytes and
        // CRLF.
        assertTrue(request, request.contains("name=\"doc\"; filename=\"" + file.getName() + "\"\r\nContent-Type: text/plain\r\n\r\nfile-bytes\r\n"));
    }

    @Test
    public void notFoundAndRefusedReachTheFailurePaths() throws Exception {
        // Binding and then closing a socket yields a port where nothing listens.
        int closed;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        HttpClient.getInstance().get(base + "/missing", new Recorder<String>());
        await(1);
        assertEquals(404, results.get(0));
        HttpClient.getInstance().get("http://127.0.0.1:" + closed + "/", new Recorder<String>());
        await(2);
        // A refused connection fails before any status is read, and the failure arrives with code
        // 0.
        assertEquals(0, results.get(1));
        // No file, parameters or headers: the upload fails when connecting.
        HttpClient.getInstance().uploadFile("http://127.0.0.1:" + closed + "/", null, null, null, "doc", "text/plain",
                null, null, new Recorder<String>());
        await(3);
        // The upload failure reaches onError, with the ConnectException stored in the Response.
        assertTrue(results.get(2) instanceof java.net.ConnectException);
    }
}
