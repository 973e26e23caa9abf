package gatekeeper

/**
 * Class for representation of a 'GateKeeper'.
 * See GateKeeperRegistry for a collection of gate keepers.
 */
data class GateKeeper(
    val name: String,
    val value: Boolean
)
