/*
 * Reusable line functions for playlist parsing. TRIM returns the trimmed line, and IS_BLANK and
 * IS_M3U_HEADER return a Boolean typed as Any.
 */
package playlist.parse

class LineFilterMapper private constructor(
        private val function: (String) -> Any
) : (String) -> Any {

    companion object {
        val TRIM = LineFilterMapper { it.trim() }

        val IS_BLANK = LineFilterMapper { it.isBlank() }

        /**
         * Matches the exact text only, so surrounding whitespace fails unless the line is trimmed
         * first.
         */
        val IS_M3U_HEADER = LineFilterMapper { it == "#EXTM3U" }
    }

    override fun invoke(line: String): Any = function(line)
}
