package instagram.panocut.enums

/** Lengths of the scrolling video, in seconds. */
enum class VideoDuration(val value: Int) {
    DURATION_15(15),
    DURATION_20(20),
    DURATION_25(25),
    DURATION_30(30)
}
