package com.ixdetra.authentication.account

/**
 * Compile-time constant, inlined where used, so callers must recompile after changes.
 */
const val bugSupportEmail = "support@app.example"
