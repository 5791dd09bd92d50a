// Stand-in for kotlin.jvm.functions.Function1 (untyped) under a renamed interface.
package functions

interface UnaryFunction : (Any?) -> Any?
