/*
 * Possible my-list screen states: a loaded article list, empty, or not authorized.
 */
package com.ixdetra.mylist

import com.belririx.data.model.Article

sealed class MyListState {
    data class Loaded(val articleList: List<Article>): MyListState()
    object Empty: MyListState()
    object NotAuthorized: MyListState()
}
