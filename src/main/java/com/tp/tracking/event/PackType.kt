/*
 * Lists purchase pack kinds with the string reported for each; getValue(p) returns the same string
 * as p.value, so NONE gives "none".
 */
package com.tp.tracking.event

enum class PackType(val value: String) {
    NONE("none"),
    MONTH("month"),
    YEAR("year"),
    YEAR_OFF("yearOff"),
    LIFE_TIME("lifetime"),
    YEAR_TRIAL("yeartrial"),
    WEEK("week"),
    YEAR1("year1"),
    YEAR_OFF_1("yearOff1"),
    YEAR_TRIAL_1("yeartrial1");

    companion object {
        fun getValue(packType: PackType): String {
            return packType.value
        }
    }
}
