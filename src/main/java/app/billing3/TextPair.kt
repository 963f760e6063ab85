package app.billing3

/**
 * Pair of non-null, read-only strings; implementers must supply both.
 */
interface TextPair {
    val first: String
    val second: String
}
