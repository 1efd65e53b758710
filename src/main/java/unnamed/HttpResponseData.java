package unnamed;

/** What a file download request got back: the address it fetched, and its status code. */
public class HttpResponseData {
    public final String downloadUrl;
    public final int statusCode;

    public HttpResponseData(String downloadUrl, int statusCode) {
        this.downloadUrl = downloadUrl;
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "HttpResponseData(downloadUrl=" + downloadUrl + ", statusCode=" + statusCode + ")";
    }
}
