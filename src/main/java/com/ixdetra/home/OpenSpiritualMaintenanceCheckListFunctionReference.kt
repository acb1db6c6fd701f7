/*
 * Wraps a HomeViewModel as a no-argument function that opens the spiritual maintenance checklist
 * screen when invoked.
 */
package com.ixdetra.home

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to HomeViewModel.openSpiritualMaintenanceCheckListScreen.
private class OpenSpiritualMaintenanceCheckListFunctionReference(receiver: Any?): FunctionReferenceImpl(0, receiver, HomeViewModel::class.java, "openSpiritualMaintenanceCheckListScreen", "openSpiritualMaintenanceCheckListScreen()V", 0), (() -> Any?) {
    /**
     * The receiver must be a HomeViewModel, since it is cast on each call.
     */
    override fun invoke(): Unit = (receiver as HomeViewModel).openSpiritualMaintenanceCheckListScreen()
}
