// Stand-in for library listener interfaces under a renamed package as the project's copies name them:
// a subscription observer and the listener it starts.
package lifecycle

interface NetworkCheckCallback {
    fun onStart()
}

interface AnimationEndListener {
    fun onSubscribed(listener: NetworkCheckCallback)

    fun onUnsubscribed(listener: NetworkCheckCallback)
}

interface FlipTask
