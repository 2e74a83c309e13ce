package dalnotec.hgabbcadeba.bhdcihddeab.bieeecaeec;

import java.io.InputStream;

/**
 * 网络响应实体
 */
public class Response {

    // 异常
    public Exception exception;
    // 响应码
    public int code;
    // inputStream
    public InputStream inputStream;
    // errorStream
    public InputStream errorStream;
    // 文件大小
    public long contentLength;

}
