// Stand-in for a Google Play services binder bridge (renamed package): wraps its callback.
package channel

class ChannelBridge(@JvmField val callback: Any?)

/** A session handle of the bridge. */
open class ChannelSession
