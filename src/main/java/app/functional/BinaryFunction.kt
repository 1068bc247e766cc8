/*
 * Function type of two arguments; a lambda can implement its single invoke.
 */
package app.functional

fun interface BinaryFunction<in P1, in P2, out R> : Function<R> { operator fun invoke(p1: P1, p2: P2): R }
