/*
 * Room row for one user; roles is a list, which Room stores only through a registered type
 * converter.
 */
package com.belririx.persistence.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "users")
class UserEntity(
    @PrimaryKey val id: String,
    val name: String,
    val roles: List<String>?,
    val token: String,
    val logoutToken: String,
)
