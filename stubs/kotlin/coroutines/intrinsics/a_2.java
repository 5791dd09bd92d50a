// Stand-in for the Kotlin stdlib's createCoroutineUnintercepted under its obfuscated name.
package kotlin.coroutines.intrinsics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class a_2 {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Continuation<Unit> a(Function2 block, Object receiver, Continuation completion) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }
}
