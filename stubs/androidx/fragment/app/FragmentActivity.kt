// Stand-in for AndroidX FragmentActivity and FragmentManager: the manager keeps the added fragments of one activity.
package androidx.fragment.app

import androidx.activity.p_2

open class FragmentActivity : p_2() {
    val supportFragmentManager: r0_2 by lazy { r0_2(this) }

    /** getSupportFragmentManager under the name the code calls. */
    fun u(): r0_2 = supportFragmentManager
}

/** FragmentManager under the name the code uses. */
open class r0_2(internal val host: FragmentActivity) {
    private val added = ArrayList<Fragment>()

    val fragments: List<Fragment> get() = ArrayList(added)

    fun beginTransaction(): a_2 = a_2(this)

    fun findFragmentById(id: Int): Fragment? = added.lastOrNull { it.containerId == id }

    fun findFragmentByTag(tag: String?): Fragment? = added.lastOrNull { it.fragmentTag == tag }

    internal fun add(fragment: Fragment, containerId: Int, tag: String?) {
        added.add(fragment)
        fragment.add(host, containerId, tag)
    }

    internal fun remove(fragment: Fragment) {
        if (added.remove(fragment)) fragment.remove()
    }
}

typealias FragmentManager = r0_2

/** FragmentTransaction under the name the code uses: f adds, d commits; the flag fields keep their obfuscated names. */
open class a_2(private val manager: r0_2) {
    private val ops = ArrayList<() -> Unit>()
    /** Whether adding to the back stack is allowed. */
    @JvmField var h: Boolean = true
    /** Whether this transaction goes on the back stack. */
    @JvmField var g: Boolean = false
    /** The back-stack name. */
    @JvmField var i: String? = null
    /** Reordering allowed. */
    @JvmField var p: Boolean = false
    private var committed = false

    /** Adds (command 1), replaces (2) or removes (3) a fragment. */
    fun f(containerId: Int, fragment: Fragment, tag: String?, command: Int) {
        when (command) {
            2 -> ops.add {
                manager.fragments.filter { it.containerId == containerId }.forEach { manager.remove(it) }
                manager.add(fragment, containerId, tag)
            }
            3 -> ops.add { manager.remove(fragment) }
            else -> ops.add { manager.add(fragment, containerId, tag) }
        }
    }

    fun add(containerId: Int, fragment: Fragment, tag: String?): a_2 = apply { f(containerId, fragment, tag, 1) }
    fun add(containerId: Int, fragment: Fragment): a_2 = add(containerId, fragment, null)
    fun replace(containerId: Int, fragment: Fragment): a_2 = apply { f(containerId, fragment, null, 2) }
    fun remove(fragment: Fragment): a_2 = apply { f(0, fragment, null, 3) }

    /** Commits now; returns the back-stack id (-1 when not on the back stack). */
    fun d(allowStateLoss: Boolean): Int {
        check(!committed) { "commit already called" }
        committed = true
        ops.forEach { it() }
        return -1
    }

    fun commit(): Int = d(false)
    fun commitAllowingStateLoss(): Int = d(true)
}
