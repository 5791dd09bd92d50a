package instagram.panocut.enums

/**
 * The steps of a graphic's download and extraction, as ContentDownloader reports them.
 */
enum class DownloadState {
    NONE,
    DOWNLOAD_STARTED,
    DOWNLOAD_PROGRESS,
    DOWNLOAD_COMPLETED,
    DOWNLOAD_CANCELLED,
    EXTRACT_STARTED,
    EXTRACT_COMPLETED,
    ERROR
}
