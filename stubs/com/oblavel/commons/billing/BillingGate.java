// Stand-in for the obfuscator's opaque-predicate holder that the billing copy's wrappers test (not
// the developer's code): a positive value lets the wrapped call run.
package com.oblavel.commons.billing;

public final class BillingGate {
    private BillingGate() {}

    public static int value() {
        return 1;
    }
}
