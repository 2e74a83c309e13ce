/*
 * Single shared client that runs HTTP work on a cached thread pool. get opens the connection on a
 * worker with 10 s timeouts. On status 200 it lets the callback parse the open stream on that
 * worker, then posts the result to the main looper. A non-200 status or an IOException posts a
 * failure instead. The connection is disconnected after each request, so parsing must finish
 * reading inside onParseResponse. uploadFile passes its arguments to FileUploadRunnable on the
 * same pool.
 */
package dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在子线程中执行网络请求, 结果回到主线程
 */
public class HttpClient {

    private static final HttpClient INSTANCE = new HttpClient();

    /**
     * A cached pool starts a thread for each concurrent request and reuses idle ones.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Posting through this handler puts onResponse and onFailure on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public <T> void get(final String url, final ResponseCallback<T> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Response response = new Response();
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    // Reading the status sends the request; a refused connection throws here and
                    // takes the IOException path.
                    response.code = conn.getResponseCode();
                    response.contentLength = conn.getContentLengthLong();
                    if (response.code == HttpURLConnection.HTTP_OK) {
                        response.inputStream = conn.getInputStream();
                        // Parsing happens on the worker, before the finally block disconnects,
                        // while the stream is still readable.
                        T result = callback.onParseResponse(response);
                        handler.post(new ResponseRunnable<T>(callback, result));
                    } else {
                        // The error stream is stored in the response before the failure is posted;
                        // it may be null when the server sent no body.
                        response.errorStream = conn.getErrorStream();
                        handler.post(new FailureRunnable(callback, response, conn.getResponseMessage()));
                    }
                } catch (IOException e) {
                    response.exception = e;
                    handler.post(new FailureRunnable(callback, response, e.getMessage()));
                } finally {
                    if (conn != null) {
                        // Runs after the result or failure is posted; the posted runnables must
                        // not read the connection's streams afterwards.
                        conn.disconnect();
                    }
                }
            }
        });
    }

    public void uploadFile(String url, File file, List<File> fileList, Map<String, File> fileMap, String fileKey, String fileType, Map<String, String> paramsMap, Map<String, String> headerMap, ResponseCallback callBack) {
        // Uploads share the executor with get, and FileUploadRunnable receives this client.
        executor.execute(new FileUploadRunnable(this, url, file, fileList, fileMap, fileKey, fileType, paramsMap, headerMap, callBack));
    }
}
