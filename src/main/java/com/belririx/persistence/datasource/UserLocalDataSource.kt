/*
 * Pass-through over UserDao for saving, deleting and reading the stored user and for updating its
 * token.
 */
package com.belririx.persistence.datasource

import com.belririx.persistence.dao.UserDao
import com.belririx.persistence.entities.UserEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UserLocalDataSource @Inject constructor(private val userDao: UserDao) {
    suspend fun insertUser(user: UserEntity){
        userDao.insert(user)
    }

    suspend fun deleteUser(user: UserEntity) {
        userDao.deleteUser(user)
    }

    /**
     * The Flow is typed nullable so it can emit null when no user row exists, while getUser is
     * declared non-null.
     */
    fun getUserFlow(): Flow<UserEntity?> = userDao.getUserFlow()
    suspend fun getUser(): UserEntity = userDao.getUser()

    /**
     * Only the token is passed; which row gets updated is decided by the DAO query.
     */
    suspend fun updateToken(token: String) {
        userDao.updateUserToken(token)
    }

}
