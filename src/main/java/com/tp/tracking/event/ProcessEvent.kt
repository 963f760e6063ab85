/*
 * Base class for tracking events whose data lives in @Key-annotated properties. validate() runs
 * three validators over each property that AnnotationReader returns. toBundle() turns the same
 * properties into an Android Bundle keyed by each @Key name. getFieldValue unwraps enums to their
 * value first, so the Bundle holds only Ints and Strings.
 */
package com.tp.tracking.event

import android.os.Bundle

import com.tp.tracking.annotation.Key

import java.lang.reflect.InvocationTargetException

import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.isAccessible

import app.tracking.AnnotationReader
import app.tracking.Log2

import validation.Validators

abstract class ProcessEvent {
    private fun <T> getFieldName(field: KProperty1<T, *>): String {
        val keyAnnotation: Key = AnnotationReader.getKeyAnnotation(field)
            ?: throw IllegalStateException("keyAnnotation == null")
        return keyAnnotation.key
    }

    internal fun <T> getFieldValue(field: KProperty1<T, *>): Any? {
        // Needed so private properties, such as those in PlayProcessEvent, can be read.
        field.isAccessible = true
        var value = field.get(this as T)
        // Enum values are reported through their getValue()
        if (value != null) {
            if (value.javaClass.isEnum) {
                // Finds the getter generated for an enum's value property. For example,
                // RetryHomepageType.OK yields 1 and PlayStateType.NULL yields null.
                val getValue = value.javaClass.getMethod("getValue")
                value = getValue.invoke(value)
            }
        }

        return value
    }

    fun processStorage(storage: String?): String? {
        if (storage == null) {
            return null
        }
        val result1 = storage.replace("http://", "").replace("https://", "").replace("www.", "")

        val index = result1.indexOf("/")
        return if (index > 0) {
            result1.substring(0, index)
        } else result1
    }

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun validate(): ProcessEvent {
        AnnotationReader.getFields(this::class.java).forEach {
            Validators.annotationValidator.validate(this, it)
            Validators.fieldValidator.validate(this, it)
            Validators.valueValidator.validate(this, it)
        }

        return this
    }

    fun toBundle(): Bundle {
        val bundle = Bundle()

        val fields = AnnotationReader.getFields(this::class.java)
        for (field in fields) {
            val key = getFieldName(field)
            // Null values, including enums whose value is null, are skipped, so their key is
            // absent from the Bundle.
            val value = getFieldValue(field) ?: continue

            when (value) {
                is Int -> bundle.putInt(key, value)
                else -> bundle.putString(key, value as String)
            }
        }
        Log2.log(("Send Event: $bundle"))
        return bundle
    }
}
