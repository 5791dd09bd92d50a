// Stand-in for Firebase Performance (Timer): b() = elapsed microseconds since creation.
package com.google.firebase.perf.util

class Timer {
    private val start = System.nanoTime()

    fun b(): Long = (System.nanoTime() - start) / 1000
}
