/*
 * Each invocation creates a new MemberCacheValue bound to the outer MemberCache.
 */
package app.veltedor

internal class ClassCacheFactory(
    private val outer: MemberCache
) : () -> MemberCache.MemberCacheValue {
    override fun invoke(): MemberCache.MemberCacheValue = MemberCache.MemberCacheValue(outer)
}
