// Stand-in for okio's Sink under a renamed interface.
package io;

public interface Sink extends okio.Sink {
}
