package app.func

/** Something that has a key. */
interface Keyed
