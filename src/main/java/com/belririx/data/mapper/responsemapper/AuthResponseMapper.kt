/*
 * Maps a login response to either the User model or the UserEntity row, using the same five fields
 * for both. Subscriber status is derived from role strings on two paths: a roles response, or a
 * user's stored roles. Both paths resolve each string through UserRoles.getRoleByValue, drop the
 * ones that resolve to null, and end in one shared list check.
 */
package com.belririx.data.mapper.responsemapper

import com.belririx.data.model.User
import com.belririx.data.model.UserRole
import com.belririx.data.model.UserRoles
import com.belririx.networking.model.response.AuthResponse
import com.belririx.networking.model.response.UserRolesResponse
import com.belririx.persistence.entities.UserEntity

fun AuthResponse.toUser() = User(
    id = userResponse.id,
    roles = userResponse.roles,
    name = userResponse.name,
    token = this.token,
    logoutToken = this.logoutToken
)

fun AuthResponse.toUserEntity(): UserEntity {
    return UserEntity(
        id = userResponse.id,
        name = userResponse.name,
        roles = userResponse.roles,
        token = this.token,
        logoutToken = this.logoutToken
    )
}

fun List<UserRolesResponse>.toUserRole(): UserRole {
    // Only the first entry's comma-separated string is read, and the pieces are not trimmed. An
    // empty list or a null string gives no roles, and so no subscription.
    val roles = this.firstOrNull()?.userRoles?.split(",")?.mapNotNull {
        UserRoles.getRoleByValue(it)
    } ?: emptyList()
    return UserRole(isSubscriber = roles.isSubscriber())
}

fun User.isSubscriber(): Boolean {
    val roles = this.roles?.mapNotNull { UserRoles.getRoleByValue(it) } ?: emptyList()
    return roles.isSubscriber()
}

/**
 * True if any one of the four listed roles is present. An empty list gives false.
 */
fun List<UserRoles>.isSubscriber() = this.contains(UserRoles.ADMINISTRATOR)
        || this.contains(UserRoles.MAGAZINE_SUBSCRIBER)
        || this.contains(UserRoles.AUDIO_MAGAZINE_SUBSCRIBER)
        || this.contains(UserRoles.DIGITAL_ARCHIVES_SUBSCRIBER)
