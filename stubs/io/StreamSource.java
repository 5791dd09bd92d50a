// Stand-in for okio's RealBufferedSource under a renamed interface.
package io;

public interface StreamSource extends BufferedSource {
}
