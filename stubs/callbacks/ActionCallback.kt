// Stand-in for kotlin.jvm.functions.Function0 (untyped) under a renamed interface.
package callbacks

interface ActionCallback : () -> Any?
