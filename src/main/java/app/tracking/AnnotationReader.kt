package app.tracking

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

import mg.a_2
import vg.m_2
import wg.c_2

object AnnotationReader {

    fun <O> getFields(clazz: Class<O>): Collection<m_2<O, *>> {
        return c_2.a(
            a_2.e(clazz)
        )
    }

    fun <O> getKeyAnnotation(field: m_2<O, *>): Key? {
        // Null when the field has no Key annotation; with several, the first wins.
        return field.g().mapNotNull { it as? Key }.firstOrNull()
    }

    fun <O> getMandatoryAnnotation(field: m_2<O, *>): Mandatory? {
        return field.g().mapNotNull { it as? Mandatory }.firstOrNull()
    }
}
