// Stand-in for Orbit MVI's older `org.orbitmvi.orbit.syntax.simple` functions, which the served Orbit
// 12 no longer has: there `intent` is a member of the container host and `postSideEffect` a member of
// `Syntax`. These forward to those members (a member always wins, so the calls below are not recursive).
package org.orbitmvi.orbit.syntax.simple

import kotlinx.coroutines.Job
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax

fun <S : Any, SE : Any> ContainerHost<S, SE>.intent(
    registerIdling: Boolean = true,
    transformer: suspend Syntax<S, SE>.() -> Unit
): Job = intent(registerIdling, transformer)

suspend fun <S : Any, SE : Any> Syntax<S, SE>.postSideEffect(sideEffect: SE) = postSideEffect(sideEffect)
