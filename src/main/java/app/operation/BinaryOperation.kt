package app.operation

/** An operation on two operands of types D and E giving V. */
interface BinaryOperation<D, E, V>
