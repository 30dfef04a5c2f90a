/*
 * Holds one tracking action: an action name plus a single key-value pair of context data, compared
 * and hashed on both fields.
 */
package app.model

class CampaignTrackAction(val actionName: String, val contextData: Pair<String, String>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CampaignTrackAction) return false
        if (actionName != other.actionName) return false
        if (contextData != other.contextData) return false
        return true
    }

    override fun hashCode(): Int {
        var result = actionName.hashCode()
        // Pair equality compares both of its strings, so two actions match only when the name, the
        // key and the value all match.
        result = 31 * result + contextData.hashCode()
        return result
    }

    override fun toString(): String {
        return "CampaignTrackActionTypeData(actionName=$actionName, contextData=$contextData)"
    }
}
