// Stand-in for Glide's transcoder registry entry (from class, to class) as the project's registry copy names it.
package app.transform

class TypeEntry(@JvmField val fromClass: Class<*>, @JvmField val toClass: Class<*>)
