/*
 * Keeps one checklist date as plain text in a private preferences file under a single key, with no
 * parsing or format check. Callers inject the interface, and AppModule binds it to this
 * implementation, which Hilt builds from the application context.
 */
package com.belririx.core.sharedpreferences

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Remembers when the checklist was last filled or reset.
 */
interface GrapevineSharedPreferences {
    fun getCheckListInitialisationDate(): String?
    fun saveCheckListInitialisationDate(date: String)
}

class GrapevineSharedPreferencesImpl @Inject constructor(
    @ApplicationContext context: Context
) : GrapevineSharedPreferences {
    private val data = context.getSharedPreferences(GRAPEVINE_SHARED_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Returns null until the first save.
     */
    override fun getCheckListInitialisationDate(): String? = data.getString(CHECK_LIST_INITIALISATION_DATE, null)

    override fun saveCheckListInitialisationDate(date: String) {
        data.edit().putString(CHECK_LIST_INITIALISATION_DATE, date).apply()
    }

    private companion object {
        const val GRAPEVINE_SHARED_PREFERENCES = "grapevine_shared_preferences"
        const val CHECK_LIST_INITIALISATION_DATE = "check_list_initialisation_date"
    }
}
