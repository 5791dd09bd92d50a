package instagram.panocut.model

import java.io.Serializable

/**
 * One graphic category tab: its name and server id; the sort screen reorders a list of these.
 */
data class TabModel(
    var tabName: String = "",
    var tabId: Int = 0
) : Serializable
