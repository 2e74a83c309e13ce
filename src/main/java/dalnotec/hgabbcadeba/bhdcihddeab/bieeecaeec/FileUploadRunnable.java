/*
 * Runs one multipart upload. run hands the URL, the single file, the file list and map, the file
 * key and type, the params and the headers to a new MultipartUploader. It then sends the returned
 * Response to onSeccess or onError by its status code.
 */
package dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

class FileUploadRunnable implements Runnable {
    final HttpClient httpClient;
    final String url;
    final File file;
    final List fileList;
    final Map fileMap;
    final String fileKey;
    final String fileType;
    final Map paramsMap;
    final Map headerMap;
    final ResponseCallback callBack;

    FileUploadRunnable(HttpClient httpClient, String url, File file, List fileList, Map fileMap, String fileKey, String fileType, Map paramsMap, Map headerMap, ResponseCallback callBack) {
        this.httpClient = httpClient;
        this.url = url;
        this.file = file;
        this.fileList = fileList;
        this.fileMap = fileMap;
        this.fileKey = fileKey;
        this.fileType = fileType;
        this.paramsMap = paramsMap;
        this.headerMap = headerMap;
        this.callBack = callBack;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        // uploadFile returns the finished Response, so the upload runs on whatever thread executes
        // this Runnable. The callback is also passed to it.
        Response response = new MultipartUploader().uploadFile(url, file, fileList, fileMap, fileKey, fileType, paramsMap, headerMap, callBack);
        // Only exactly 200 counts as success; for example 201 or 204 goes to onError.
        if (response.code == HttpURLConnection.HTTP_OK) {
            callBack.onSeccess(response);
        } else {
            callBack.onError(response);
        }
    }
}
