// Stand-in for Google datatransport (Priority): nothing is sent.
package com.google.android.datatransport

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }
