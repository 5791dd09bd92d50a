// Stand-in for Firebase components/heartbeat/platform-info/Crashlytics names under obfuscated packages (no-op).
package b7;

import java.util.Collections;

/** ComponentContainer: a = get(Class), b = get(Qualified), e = getProvider(Qualified), f = getProvider(Class); nothing is registered. */
public class o_2 {
    public Object a(Class<?> type) {
        return null;
    }

    public Object b(oa.o_2 qualified) {
        return null;
    }

    public Object e(oa.o_2 qualified) {
        return null;
    }

    public Object f(Class<?> type) {
        return null;
    }
}
