/*
 * Maps each user role to its string value and back.
 */
package com.belririx.data.model

import com.belririx.core.utils.emptyString

enum class UserRoles(val value: String) {
    AUTHENTICATED("authenticated"),
    ADMINISTRATOR("administrator"),
    MAGAZINE_SUBSCRIBER("magazine_subscriber"),
    AUDIO_MAGAZINE_SUBSCRIBER("audio_magazine_subscriber"),
    DIGITAL_ARCHIVES_SUBSCRIBER("digital_archives_subscriber"),
    NONE(emptyString());

    companion object {
        /**
         * Scans constants in declaration order and returns the first whose value matches; every
         * constant's value is non-null, so null input always yields null.
         */
        fun getRoleByValue(value: String?): UserRoles? {
            for (role in UserRoles.values()) {
                if (role.value == value) {
                    return role
                }
            }
            return null
        }
    }
}
