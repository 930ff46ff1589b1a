/*
 * A general event payload: a code plus optional string, int, boolean and object values, with the
 * codes defined in the companion.
 */
package com.melbeto.file.sharing.model

data class MessageEvent(
    val messageCode: Int = 0,
    var stringVal: String = "",
    var intVal: Int = 0,
    val booleanVal: Boolean = false,
    var obj: Any? = null
) {
    companion object {
        const val PERMISSION_GRANTED = 1
        const val BUY_PURCHASE_DONE = 2
        const val REMOVE_ADS_ALL = 3
        const val REMOVE_NO_AD = 4
        const val REMOVE_NO_LIMIT = 5
    }
}
