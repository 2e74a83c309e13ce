/*
 * Base class for network callbacks. Subclasses must supply parsing and onResponse, while the
 * failure and upload hooks default to doing nothing. input2byte is a helper for parsers.
 */
package dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 网络请求回调: HttpClient 在子线程调 onParseResponse, 在主线程调 onResponse/onFailure;
 * FileUploadRunnable 在它的子线程调 onSeccess/onError
 */
public abstract class ResponseCallback<T> {

    public abstract T onParseResponse(Response response);

    public abstract void onResponse(T result);

    public void onFailure(int code, String errorMessage) {
    }

    public void onSeccess(Response response) {
    }

    public void onError(Response response) {
    }

    /**
     * Reads until end of stream and keeps the whole body in memory; the stream is not closed here.
     */
    public byte[] input2byte(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
