/* Stand-in for the app's native library "native-lib" (not in the tree): MyApplication loads it at
 * construction and calls nothing in it, so an empty library is enough. */
