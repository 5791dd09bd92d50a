// Stand-in for a datatransport holder under a renamed package: source.x is the event factory it sends through.
package loading

class ImageLoaderHost(@JvmField val source: Source) {
    class Source(@JvmField val x: Any?)
}
