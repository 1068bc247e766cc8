/*
 * Function type with no arguments; a lambda can implement its single invoke.
 */
package app.functional

fun interface NullaryFunction<out R> : Function<R> { operator fun invoke(): R }
