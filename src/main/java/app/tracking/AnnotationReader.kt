/*
 * Reads a class's Kotlin member properties through reflection and picks out the first Key or
 * Mandatory annotation on a given property, returning null when none is present.
 */
package app.tracking

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties

object AnnotationReader {

    fun <O : Any> getFields(clazz: Class<O>): Collection<KProperty1<O, *>> {
        return clazz.kotlin.memberProperties
    }

    fun <O> getKeyAnnotation(field: KProperty1<O, *>): Key? {
        return field.annotations.mapNotNull { it as? Key }.firstOrNull()
    }

    fun <O> getMandatoryAnnotation(field: KProperty1<O, *>): Mandatory? {
        return field.annotations.mapNotNull { it as? Mandatory }.firstOrNull()
    }
}
