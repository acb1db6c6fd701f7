package com.ixdetra.issue

// Default content type: no item declares a type.
val NoContentType: (Any?) -> Nothing? = { _ -> null }
