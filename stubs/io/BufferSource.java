// Stand-in for okio's Buffer (as a BufferedSource) under a renamed interface.
package io;

public interface BufferSource extends BufferedSource {
}
