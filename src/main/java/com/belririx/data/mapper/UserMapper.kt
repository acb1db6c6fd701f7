/*
 * Converts a user between its stored entity and the model, in both directions.
 */
package com.belririx.data.mapper

import com.belririx.data.model.User
import com.belririx.persistence.entities.UserEntity

fun UserEntity.toUser(): User {
    // The arguments are positional: roles comes before name here but after it in UserEntity.
    return User(
        id,
        roles,
        name,
        token,
        logoutToken
    )
}

fun User.toUserEntity(): UserEntity {
    // Name precedes roles here, to follow the UserEntity constructor order.
    return UserEntity(
        id,
        name,
        roles,
        token,
        logoutToken
    )
}
