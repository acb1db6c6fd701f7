/*
 * Room access to the stored user, read as the first row of the users table.
 */
package com.belririx.persistence.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belririx.persistence.entities.UserEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {

    /**
     * Emits null while the table is empty.
     */
    @Query("SELECT * FROM users LIMIT 1")
    fun getUserFlow(): Flow<UserEntity?>

    @Query("SELECT * FROM users LIMIT 1")
    suspend fun getUser(): UserEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(user: UserEntity)

    /**
     * There is no WHERE clause, so the token is set on every row.
     */
    @Query("UPDATE users SET token =:token")
    suspend fun updateUserToken(token : String)

    @Delete
    suspend fun deleteUser(user: UserEntity)
}
