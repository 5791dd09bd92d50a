// Stand-in for Firebase's scheduled-future holder (renamed package): future is the one it completes.
package holders

class FutureHolder(@JvmField val future: Any?)
