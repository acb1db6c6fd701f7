/*
 * Immutable bundle of app-wide settings: language, server endpoints and key, build identity,
 * Sentry setup, a feature flag and device id.
 */
package com.belririx.core.config

data class AppConfiguration(
    val language: FlavorConfig.Language,
    val serverBaseUrl: String,
    val treelineServerBaseUrl: String,
    val serverApiKey: String,
    val appVersion: String,
    val bundleId: String,
    val sentryDNS: String,
    val sentryEnv: String,
    val webExclusivesAvailable: Boolean,
    val deviceId: String
)
