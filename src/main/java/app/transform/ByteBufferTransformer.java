/*
 * Turns a Resource into another Resource according to a fixed mode. Mode 0, used by INSTANCE,
 * returns the input unchanged. Any other mode pulls a ByteBuffer out of the network payload nested
 * inside the resource, copies its bytes into an array and wraps the array in a new AnimationState.
 */
package app.transform;

import androidx.compose.animation.core.l1_2;

import animation.AnimationState;

import codec.Options;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import network.NetworkCheckCallback;
import network.NetworkResult;

import resource.Resource;

import util.BufferCache;

public final class ByteBufferTransformer implements ResourceTransformer {

    public static final ByteBufferTransformer INSTANCE = new ByteBufferTransformer(0);
    public final int mode;

    public ByteBufferTransformer(int mode) {
        this.mode = mode;
    }

    @Override
    public Resource transform(Resource resource, Options options) {
        switch (this.mode) {
            case 0:
                return resource;
            default:
                // The read-only view leaves the payload's own buffer position and limit untouched
                // while it is copied.
                ByteBuffer byteBuffer =
                        ((NetworkCheckCallback) ((NetworkResult) resource.get()).state.payload).data.buffer.asReadOnlyBuffer();
                AtomicReference bufferRef = BufferCache.reference;
                byte[] arr;
                l1_2 arrayPool =
                        (byteBuffer.isReadOnly() || !byteBuffer.hasArray())
                                ? null
                                : new l1_2(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit());
                // The backing array is reused only when it starts at offset 0 and its length
                // matches the limit, meaning the buffer covers the whole array.
                if (arrayPool != null
                        && arrayPool.c == 0
                        && arrayPool.x == ((byte[]) arrayPool.y).length) {
                    arr = byteBuffer.array();
                } else {
                    // The copy covers index 0 up to the limit. Calling position through Buffer
                    // keeps the call compatible with runtimes where ByteBuffer does not override
                    // position to return ByteBuffer.
                    ByteBuffer readOnlyBuffer = byteBuffer.asReadOnlyBuffer();
                    byte[] arr2 = new byte[readOnlyBuffer.limit()];
                    ((Buffer) readOnlyBuffer).position(0);
                    readOnlyBuffer.get(arr2);
                    arr = arr2;
                }
                return new AnimationState(arr);
        }
    }
}
