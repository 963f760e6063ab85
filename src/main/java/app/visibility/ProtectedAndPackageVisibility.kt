/*
 * Singleton n1_2 whose a adds a null result to the package object's ordering.
 */
package app.visibility

import eh.m1_2
import eh.n1_2

/**
 * Protected and package-private visibility.
 */
object ProtectedAndPackageVisibility : n1_2("protected_and_package", true) {
    override fun a(visibility: n1_2): Int? = when {
        this == visibility -> 0

        // Checked before the next branch, so this value yields null even when m1_2.a.b would
        // accept it.
        visibility === m1_2.b_2.c -> null
        m1_2.a.b(visibility) -> +1

        else -> -1
    }

    override fun b(): String = "protected/*protected and package*/"

    override fun d(): n1_2 = m1_2.g_2.c
}
