/*
 * Defines the steps of one HTTP exchange: writing request headers and a body sink, flushing and
 * finishing the request, reading response headers, opening the response body source, and
 * cancelling.
 */
package httpcodec;

import content.ContentDownloader;
import io.Sink;
import io.Source;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.c0_2;
import okhttp3.internal.connection.j;

public interface HttpCodec {
    void flushRequest();

    void writeRequestHeaders(ContentDownloader request) throws IOException;

    Sink createRequestBody(ContentDownloader request, long contentLength);

    void cancel();

    void finishRequest();

    long reportedContentLength(Response response);

    Source openResponseBody(Response response);

    c0_2 readResponseHeaders(boolean expectContinue) throws IOException;

    j connection();
}
