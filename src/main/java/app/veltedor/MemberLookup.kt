/*
 * Function object that delegates each invocation to the outer MemberCache's computeMember.
 */
package app.veltedor

import java.lang.reflect.Member

internal class MemberLookup(
    private val outer: MemberCache
) : () -> Member {
    override fun invoke(): Member = outer.computeMember()
}
