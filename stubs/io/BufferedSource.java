// Stand-in for okio's BufferedSource under a renamed interface.
package io;

public interface BufferedSource extends okio.BufferedSource {
}
