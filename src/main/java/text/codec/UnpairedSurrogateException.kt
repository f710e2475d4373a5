package text.codec

/**
 * Thrown when a lone UTF-16 surrogate character is found in a string without
 * its matching part.
 */
class UnpairedSurrogateException : IllegalArgumentException {
    /**
     * Message reports the offending index and the string's total length.
     */
    constructor(index: Int, length: Int) : super(
            "Unpaired surrogate at index $index of $length") {
    }

    constructor(msg: String) : super(msg) {
    }

}
