/*
 * Adapts a RouteBuilder to a three-argument callback, passing each argument's index, name and
 * NavType to appendPattern unchanged.
 */
package app.navigation.route

import androidx.navigation.NavType
import androidx.navigation.serialization.RouteBuilder

class RouteArgAppender(private val builder: RouteBuilder) :
    Function3<Int, String, NavType<*>, Unit> {
    override fun invoke(index: Int, argName: String, navType: NavType<*>) {
        builder.appendPattern(index, argName, navType)
    }
}
