/*
 * Sends a multipart/form-data POST synchronously on the calling thread. The parts are written in a
 * fixed order: text parameters, then the single file, then the file list, then the map of files,
 * then the closing boundary. A Response carrying the status and the body or error stream is
 * returned. An IOException is stored in the Response instead of being thrown.
 */
package dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * multipart/form-data 文件上传
 */
class MultipartUploader {

    /**
     * The boundary is fixed once, when the class loads, from the clock, and every upload in the
     * process uses it.
     */
    private static final String BOUNDARY = "----WebShellFormBoundary" + System.currentTimeMillis();
    private static final String LINE_END = "\r\n";

    Response uploadFile(String url, File file, List<File> fileList, Map<String, File> fileMap, String fileKey, String fileType, Map<String, String> paramsMap, Map<String, String> headerMap, ResponseCallback callBack) {
        Response response = new Response();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // doOutput must be set before the body can be written.
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            // This boundary in the header must match the one written between the parts.
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            if (headerMap != null) {
                for (Map.Entry<String, String> header : headerMap.entrySet()) {
                    // Custom headers are applied after Content-Type, so an entry with that name
                    // replaces it.
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Opening the output stream connects, so every header must already be set.
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (paramsMap != null) {
                for (Map.Entry<String, String> param : paramsMap.entrySet()) {
                    // For user=u1 this writes the boundary line, then Content-Disposition with
                    // name="user", a blank line, then u1 and CRLF.
                    out.write(("--" + BOUNDARY + LINE_END
                            + "Content-Disposition: form-data; name=\"" + param.getKey() + "\"" + LINE_END + LINE_END
                            + param.getValue() + LINE_END).getBytes("UTF-8"));
                }
            }
            if (file != null) {
                // The single file and each list file share fileKey; map entries use their own
                // keys; all parts get the same fileType.
                writeFile(out, fileKey, file, fileType);
            }
            if (fileList != null) {
                for (File f : fileList) {
                    writeFile(out, fileKey, f, fileType);
                }
            }
            if (fileMap != null) {
                for (Map.Entry<String, File> entry : fileMap.entrySet()) {
                    writeFile(out, entry.getKey(), entry.getValue(), fileType);
                }
            }
            // The closing boundary has a trailing "--" that ends the body.
            out.write(("--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
            out.flush();
            out.close();
            // Reading the status waits for the server's reply to the body that was just sent.
            response.code = conn.getResponseCode();
            response.contentLength = conn.getContentLengthLong();
            if (response.code == HttpURLConnection.HTTP_OK) {
                // The stream is returned open and the connection is not disconnected here; the
                // caller reads and closes it.
                response.inputStream = conn.getInputStream();
            } else {
                response.errorStream = conn.getErrorStream();
            }
        } catch (IOException e) {
            // When writing fails, code keeps its initial value and the exception is kept.
            response.exception = e;
        }
        return response;
    }

    private void writeFile(DataOutputStream out, String key, File file, String fileType) throws IOException {
        // The part header takes the name from key and the filename from file.getName() as they
        // are, with no escaping.
        out.write(("--" + BOUNDARY + LINE_END
                + "Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + file.getName() + "\"" + LINE_END
                + "Content-Type: " + fileType + LINE_END + LINE_END).getBytes("UTF-8"));
        // The file is copied in 4 KB chunks, so it is never loaded whole into memory.
        InputStream in = new FileInputStream(file);
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        // This CRLF ends the file data before the next boundary line.
        out.write(LINE_END.getBytes("UTF-8"));
    }
}
