// Stand-in for the Compose vector parser's scratch buffer (a kind and its float values) under the name the code uses.
package canvas

class CanvasTransformer(val kind: Int) {
    var values: FloatArray = FloatArray(0)
}
