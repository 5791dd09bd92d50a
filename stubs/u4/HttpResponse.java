// Stand-in for a merged HTTP response holder (a connected HttpURLConnection) under an obfuscated package.
package u4;

import java.net.HttpURLConnection;

public class HttpResponse {
    public final HttpURLConnection connection;

    public HttpResponse(HttpURLConnection connection) {
        this.connection = connection;
    }
}
