/*
 * A two-input function that is Valued and a BinaryOperation, with a Described partial form.
 */
package app.func

import app.operation.BinaryOperation

interface TwoArgFunction<D, E, V> : Valued<V>, BinaryOperation<D, E, V> {
    fun partial(): Partial<D, E, V>

    fun get(first: D, second: E): V

    interface Partial<D, E, V> : Described, BinaryOperation<D, E, V>
}
