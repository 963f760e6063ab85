@file:JvmName("VersionedReader")

package app.metadata

import proto.ProtoMessage

import java.io.InputStream

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

/**
 * Reads a version followed by
 * its package message, then closes the stream.
 *
 * @return a pair of the package message, null when the version
 * is not compatible, with its version
 */
fun InputStream.readPackage(): Pair<ProtoMessage?, MetadataVersion> {
    return use { stream ->
        val version = MetadataVersion.readFrom(stream)

        val proto = if (version.isCompatible()) {
            val extensionRegistry = ExtensionRegistryLite.d()
            MetadataExtensions.registerAll(extensionRegistry)

            ProtoMessage.parseFrom(stream, extensionRegistry)
        } else null

        proto to version
    }
}
