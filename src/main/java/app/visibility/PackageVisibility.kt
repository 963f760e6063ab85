/*
 * Singleton n1_2 for package visibility; its a gives 0 for itself, +1 when m1_2.a.b accepts the
 * argument, otherwise -1.
 */
package app.visibility

import eh.m1_2
import eh.n1_2

/**
 * Package-private visibility.
 */
object PackageVisibility : n1_2("package", false) {
    override fun a(visibility: n1_2): Int? = when {
        this === visibility -> 0
        m1_2.a.b(visibility) -> +1
        else -> -1
    }

    override fun b(): String = "public/*package*/"

    override fun d(): n1_2 = m1_2.g_2.c
}
