package com.ixdetra.home

import kotlin.jvm.internal.Lambda

// Forwards a card click to the given callback.
private class SobrietyCalculatorCardLambda(private val onCardClicked: () -> Unit): Lambda<Unit>(0), (() -> Unit) {
    /**
     * The Lambda arity of 0 matches this no-argument invoke.
     */
    override fun invoke(): Unit = onCardClicked()
}
