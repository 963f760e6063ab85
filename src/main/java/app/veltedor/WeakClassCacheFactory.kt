/*
 * Each invocation builds a fresh WeakClassCacheValue tied to the outer ClassMemberCache instance.
 */
package app.veltedor

internal class WeakClassCacheFactory(
    private val outer: ClassMemberCache
) : () -> ClassMemberCache.WeakClassCacheValue {
    override fun invoke(): ClassMemberCache.WeakClassCacheValue = ClassMemberCache.WeakClassCacheValue(outer)
}
