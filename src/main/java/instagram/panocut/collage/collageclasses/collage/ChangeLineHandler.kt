package instagram.panocut.collage.collageclasses.collage

/**
 * How a line change of a shaped collage piece acts: ADD puts its extra lines in, DEL takes them out.
 */
class ChangeLineHandler {
    enum class ChangeMode { ADD, DEL }
}
