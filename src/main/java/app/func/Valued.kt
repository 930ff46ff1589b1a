package app.func

/** Something that yields a value of type V. */
interface Valued<V>

/** Something that has a description. */
interface Described
