package app.ext

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph

// Navigates only when the current destination has the action and its target is found in the graph
fun NavController.navigateIfActionExists(direction: NavDirections) {
    // A result of 0 means the current destination has no such action.
    val actionId = currentDestination?.getAction(direction.actionId)?.destinationId.intOrDefault()
    // A plain destination searches its parent graph, and a graph searches itself.
    val parentGraph = currentDestination?.let {
        if (it !is NavGraph) it.parent
        else it
    }
    // navigate throws for an action it cannot resolve from here, so a failed check skips the
    // navigation instead.
    if (actionId != 0 && parentGraph != null && parentGraph.findNode(actionId) != null) {
        navigate(direction.actionId, direction.arguments)
    }
}

fun Int?.intOrDefault(defaultValue: Int = 0): Int {
    return this ?: defaultValue
}
