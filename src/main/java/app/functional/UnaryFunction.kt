/*
 * Function type of one argument; a lambda can implement its single invoke.
 */
package app.functional

fun interface UnaryFunction<in P1, out R> : Function<R> { operator fun invoke(p: P1): R }
