/*
 * Represents a metadata format version as a list of ints and checks it against RUNTIME, 1.0.7;
 * readFrom decodes a count followed by that many ints.
 */
package app.metadata

import version.BaseVersion

import java.io.DataInputStream
import java.io.InputStream

class MetadataVersion(vararg numbers: Int) : BaseVersion(*numbers) {
    fun isCompatible(): Boolean {
        return isCompatibleWith(RUNTIME)
    }

    companion object {
        @JvmField
        val RUNTIME = MetadataVersion(1, 0, 7)

        @JvmField
        val EMPTY = MetadataVersion()

        /**
         * Reads the count of version numbers, then each number.
         */
        fun readFrom(stream: InputStream): MetadataVersion {
            val dataInputStream = DataInputStream(stream)
            val size = dataInputStream.readInt()
            // A count of zero or less gives an empty range, so the result has no numbers.
            val data = (1..size)
                    .map { dataInputStream.readInt() }
                    .toIntArray()

            return MetadataVersion(*data)
        }
    }
}
