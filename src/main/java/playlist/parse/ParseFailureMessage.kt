/*
 * A lazy parse-failure message whose wording the message code selects.
 */
package playlist.parse

class ParseFailureMessage(private val value: String, private val message: Int) : () -> String {

    companion object {
        const val LOCATION : Int = 0
        const val BLANK_M3U_VALUE : Int = 1
    }

    /**
     * Any code other than the two constants falls back to the location message. For example, code
     * 1 with value "title" gives "Ignoring blank value for key title".
     */
    override fun invoke(): String = when(message) {
        LOCATION            -> "Could not parse as location: $value"
        BLANK_M3U_VALUE     -> "Ignoring blank value for key $value"
        else                -> "Could not parse as location: $value"
    }
}
