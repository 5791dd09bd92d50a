// Stand-in for okio's Source under a renamed interface.
package io;

public interface Source extends okio.Source {
}
