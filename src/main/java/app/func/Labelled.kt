/*
 * Extends Keyed with a single method that returns a String label.
 */
package app.func

interface Labelled<T> : Keyed {

    fun label(): String

}
