package gatekeeper

import java.util.concurrent.ConcurrentHashMap

/**
 * Class to manage current state of gate keepers for all app ids.
 *
 * It keeps track of gate keepers for various apps, identified by their app IDs.
 *
 * Internally, it uses a thread-safe `ConcurrentHashMap` to store the gate keepers
 * associated with each app ID. Each app's gate keepers are further organized
 * in a `ConcurrentHashMap` where the keys are the gate keeper names and the values
 * are the corresponding `GateKeeper` objects.
 *
 * Provides functionality to set and retrieve gate keepers for specific app IDs.
 */
class GateKeeperRegistry {
    private val gateKeepersByApp = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    /**
     * Retrieves the list of [GateKeeper] associated with the given app ID.
     *
     * @param appId the application ID for which the gatekeepers are requested
     * @return a list of [GateKeeper] instances associated with the app ID, or null if none were set for the app ID
     */
    fun getGateKeepers(appId: String): List<GateKeeper>? {
        // An app never set returns null, while an app set with an empty list returns an empty
        // list.
        val appGateKeepers = gateKeepersByApp[appId] ?: return null
        // Returns a new list, so changing it does not touch the stored map; order follows the hash
        // map, not the list given to setGateKeepers.
        val result = ArrayList<GateKeeper>(appGateKeepers.size)
        for (entry in appGateKeepers.entries) {
            result.add(entry.value)
        }
        return result
    }

    /**
     * Sets the gate keepers for a specific app by its ID.
     * Each gate keeper in the provided list is keyed by its name
     * in a thread-safe `ConcurrentHashMap`.
     * If the app ID already exists, its gate keepers are replaced with the new set.
     *
     * @param appId the ID of the app for which the gate keepers are being set
     * @param gateKeeperList the list of [GateKeeper] objects to be associated with the app
     */
    fun setGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val newGateKeepers = ConcurrentHashMap<String, GateKeeper>()
        for (item in gateKeeperList) {
            // When names repeat, the last item with that name wins.
            newGateKeepers[item.name] = item
        }
        // The map is fully built before it is stored, so readers see either the old set or the
        // complete new one.
        gateKeepersByApp[appId] = newGateKeepers
    }
}
