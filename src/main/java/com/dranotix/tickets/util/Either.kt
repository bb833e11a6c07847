/*
 * Using Nothing for the other type lets a Left or a Right stand for any Either with a matching
 * side.
 */
package com.dranotix.tickets.util

/**
 * A result that is either a failure ([Left]) or a value ([Right]).
 */
sealed class Either<out L, out R> {
    data class Left<out L>(val value: L) : Either<L, Nothing>()
    data class Right<out R>(val value: R) : Either<Nothing, R>()
}
