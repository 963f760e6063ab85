/*
 * Wraps ClassMemberCache.computeMember as a zero-argument function returning a reflective Member.
 */
package app.veltedor

import java.lang.reflect.Member

internal class WeakMemberLookup(
    private val outer: ClassMemberCache
) : () -> Member {
    override fun invoke(): Member = outer.computeMember()
}
