/*
 * Each shared instance picks one of four qualifier classes by kind. c builds an oa.o_2 from that
 * qualifier and Executor::class.java and passes it to container.b. It then casts the result to
 * Executor and wraps it as a coroutine dispatcher.
 */
package app.gallery.support

import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

// Hands out the qualified executor from the container as a coroutine dispatcher.
class ExecutorProvider(val kind: Int) : oa.e_2<Any?> {
    override fun c(container: b7.o_2): Any? {
        // Kinds above 2, and any negative kind, fall to the na.d_2 branch.
        return when (this.kind) {
            0 -> (container.b(oa.o_2(na.a_2::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher();
            1 -> (container.b(oa.o_2(na.c_2::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher();
            2 -> (container.b(oa.o_2(na.b_2::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher();
            else -> (container.b(oa.o_2(na.d_2::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher();
        };
    }


    companion object {

        val firstExecutor: ExecutorProvider = ExecutorProvider(0);
        val secondExecutor: ExecutorProvider = ExecutorProvider(1);
        val thirdExecutor: ExecutorProvider = ExecutorProvider(2);
        val fourthExecutor: ExecutorProvider = ExecutorProvider(3);
    }
}
