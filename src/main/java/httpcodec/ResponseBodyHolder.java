/*
 * Presents a stored length, a body source and a content descriptor as a ResponseBody, with kind
 * choosing how the content and the source are cast.
 */
package httpcodec;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.m_2;

import io.BufferSource;
import io.BufferedSource;
import io.StreamSource;

// kind 0 holds a content-type string, any other kind an already parsed media type
public final class ResponseBodyHolder extends ResponseBody {
    public final Object content;
    public final int kind;
    public final BufferedSource bodySource;
    public final long length;

    public ResponseBodyHolder(Object content, long length, BufferedSource bodySource, int kind) {
        this.kind = kind;
        this.content = content;
        this.length = length;
        this.bodySource = bodySource;
    }

    /**
     * Both branches return the stored length, so the result does not depend on kind.
     */
    @Override
    public final long contentLength() {
        switch (kind) {
            case 0:
                return length;
            default:
                return length;
        }
    }

    @Override
    public final MediaType contentType() {
        switch (kind) {
            case 0:
                // For kind 0, a null string skips m_2.e and yields null, the same result as a
                // string that makes it throw IllegalArgumentException.
                MediaType contentMediaType = null;
                String contentType = (String) content;
                if (contentType != null) {
                    try {
                        contentMediaType = m_2.e(contentType);
                    } catch (IllegalArgumentException e) {
                        // an unparseable content type is reported as unknown
                    }
                }
                return contentMediaType;
            default:
                return (MediaType) content;
        }
    }

    @Override
    public final BufferedSource source() {
        // The cast follows kind: kind 0 expects a BufferSource and any other kind a StreamSource,
        // so a mismatched source fails here with ClassCastException rather than at construction.
        switch (kind) {
            case 0:
                return (BufferSource) bodySource;
            default:
                return (StreamSource) bodySource;
        }
    }
}
