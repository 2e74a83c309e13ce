/*
 * Holds one download record as seven string fields, each read and written through a plain getter
 * and setter pair with no checks or conversion.
 */
package app.core.main.download;

/**
 * 下载记录
 */
public class DownloadInfo {
    /**
     * No field is validated, so any string, including null, is accepted and returned as given;
     * size and status are free text rather than numbers.
     */
    private String url;
    private String type;
    private String size;
    private String name;
    private String status;
    private String path;
    private String packageName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
