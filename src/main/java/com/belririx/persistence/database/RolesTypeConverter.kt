package com.belririx.persistence.database

import androidx.room.TypeConverter

private const val ROLES_SEPARATOR = ","

/**
 * Stores UserEntity.roles as one comma-separated column; null stays null.
 */
class RolesTypeConverter {
    @TypeConverter
    fun fromRoles(roles: List<String>?): String? = roles?.joinToString(ROLES_SEPARATOR)

    @TypeConverter
    fun toRoles(value: String?): List<String>? =
        value?.let { if (it.isEmpty()) emptyList() else it.split(ROLES_SEPARATOR) }
}
