package validation

import app.tracking.AnnotationReader
import com.tp.tracking.event.HomeType
import com.tp.tracking.event.ProcessEvent

import kotlin.reflect.KProperty1

/**
 * Checks one field of an event; a failure throws.
 */
fun interface FieldValidator {
    fun validate(event: ProcessEvent, field: KProperty1<*, *>)
}

fun interface Validator<V> {
    fun validate(value: V): Boolean
}

object Validators {
    // Every reported field needs a key to be reported under.
    val annotationValidator = FieldValidator { _, field ->
        check(!AnnotationReader.getKeyAnnotation(field)?.key.isNullOrEmpty()) { "${field.name}: no @Key" }
    }

    // A @Mandatory field must reach the bundle, so its reported value may not be null.
    val fieldValidator = FieldValidator { event, field ->
        if (AnnotationReader.getMandatoryAnnotation(field) != null) {
            checkNotNull(event.getFieldValue(field)) { "${field.name}: mandatory value is null" }
        }
    }

    // toBundle() can only put Int and String values.
    val valueValidator = FieldValidator { event, field ->
        val value = event.getFieldValue(field)
        check(value == null || value is Int || value is String) { "${field.name}: unsupported value $value" }
    }

    // A home type must be one of HomeType's values.
    val homeTypeValidator = Validator<String> { homeType -> HomeType.values().any { it.value == homeType } }

    val ringIdValidator = Validator<Int> { ringId -> ringId > 0 }
}
