// Stand-in for R8-merged holders under Compose animation names: w_2 keeps a distance (c) and a duration (x).
package androidx.compose.animation

class w_2(@JvmField val c: Float, @JvmField val x: Float, @JvmField val flag: Boolean)
