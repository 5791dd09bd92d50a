// Stand-in for a protobuf-lite message (renamed package as the app names it): an empty message.
package proto;

import com.google.protobuf.c0_2;
import com.google.protobuf.r_2;

public class MessageData extends c0_2 {
    @Override
    public int h(Object schema) {
        return 0;
    }

    @Override
    public void t(r_2 output) {}
}
