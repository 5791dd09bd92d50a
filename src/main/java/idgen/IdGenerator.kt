package idgen

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counter added to the clock when an editor element gets a view id, so two elements made in the
 * same millisecond still differ.
 */
object IdGenerator {
    val counter = AtomicInteger()
}
