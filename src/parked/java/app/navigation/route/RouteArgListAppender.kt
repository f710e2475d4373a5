/*
 * Passes each argument's index, name and NavType to a RouteBuilder's appendArg, along with its
 * values looked up by name in argMap; a name missing from the map throws NullPointerException.
 */
package app.navigation.route

import androidx.navigation.NavType
import androidx.navigation.serialization.RouteBuilder

class RouteArgListAppender(
    private val argMap: Map<String, List<String>>,
    private val builder: RouteBuilder
) : Function3<Int, String, NavType<*>, Unit> {
    override fun invoke(index: Int, argName: String, navType: NavType<*>) {
        builder.appendArg(
            index,
            argName,
            navType,
            argMap[argName]!!
        )
    }
}
