// Stand-in for Google Play services' dynamite loader thread (GmsDynamite) as the code names it.
package util

open class DynamiteThread(group: ThreadGroup?, name: String) : Thread(group, name)
