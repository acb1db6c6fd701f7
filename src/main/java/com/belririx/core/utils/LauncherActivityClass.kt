/*
 * Runtime-retained javax.inject qualifier for telling apart dependency bindings of the same type.
 */
package com.belririx.core.utils

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
@Qualifier
annotation class LauncherActivityClass
