// Stand-in for Coil's DiskLruCache editor-failure flag holder under its obfuscated name.
package coil.disk

open class e_2 {
    @JvmField var N: Boolean = false
}
