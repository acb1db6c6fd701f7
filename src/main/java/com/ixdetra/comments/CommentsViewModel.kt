/*
 * Holds the comments screen state for one article or, when no article id is given, for the
 * signed-in user's own comments. The first load starts when the view model is constructed. Each
 * load runs in viewModelScope, sets the page counter, calls the repository and hands successful
 * results to postComments, which publishes Loaded or Empty into commentsState. Sending or deleting
 * a comment reloads from page zero on success, while load-more appends the next page. The draft
 * text and the delete-dialog state are separate flows that the UI callbacks write.
 */
package com.ixdetra.comments

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixdetra.comments.model.CommentsState
import com.belririx.core.Outcome
import com.belririx.core.config.AppConfiguration
import com.belririx.core.config.getLocale
import com.belririx.core.utils.emptyString
import com.belririx.data.mapper.createCommentRequest
import com.belririx.data.mapper.toComment
import com.belririx.data.model.DeleteDialogState
import com.belririx.data.navigation.Screen
import com.belririx.data.repository.authentication.AuthRepository
import com.belririx.data.repository.comments.CommentsRepository
import com.belririx.networking.model.response.CommentsResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CommentsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val commentsRepository: CommentsRepository,
    private val authRepository: AuthRepository,
    private val appConfiguration: AppConfiguration,
) : ViewModel() {

    /**
     * The navigation argument is a String; without one (or with no number) the id is 0.
     */
    private val articleId: Int =
        savedStateHandle.get<String>(Screen.Comments.navArgument)?.toIntOrNull() ?: 0

    /**
     * Page index sent with article comment requests, starting at 0. The own-comments request does
     * not send it.
     */
    private val page: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * Written only through showDialog in this class.
     */
    val isDialogVisible: MutableStateFlow<DeleteDialogState<Int>> = MutableStateFlow(DeleteDialogState())

    /**
     * Stays Loading if the first fetch fails or no user is signed in, because failures never write
     * this state.
     */
    private val _commentsState: MutableStateFlow<CommentsState> = MutableStateFlow(CommentsState.Loading)
    val commentsState: StateFlow<CommentsState> = _commentsState.asStateFlow()

    private val _commentValue: MutableStateFlow<String> = MutableStateFlow(emptyString())
    val commentValue: StateFlow<String> = _commentValue.asStateFlow()

    // An article id of 0 means the user's own comments are shown
    val displayOnlyOwnerComments: MutableStateFlow<Boolean> = MutableStateFlow(articleId == 0)

    init {
        loadComments()
    }

    private fun loadComments(loadMore: Boolean = false) {
        viewModelScope.launch {
            // The page changes before the fetch, so the request uses the new value. For example,
            // after the first load the page is 0, and load-more requests page 1.
            if (loadMore) {
                page.value += 1
            } else {
                page.value = 0
            }
            if (articleId != 0) {
                loadArticleComments(articleId, loadMore)
            } else {
                loadMyComments(loadMore)
            }
        }
    }

    private suspend fun loadMyComments(loadMore: Boolean) {
        // With no signed-in user, this returns without touching the state.
        val user = authRepository.getUser() ?: return
        val result = commentsRepository.getMyComments(user.token)
        if (result is Outcome.Success) {
            postComments(result.value, loadMore)
        }
    }

    private suspend fun loadArticleComments(articleId: Int, loadMore: Boolean) {
        val result = commentsRepository.getComments(articleId, page.value)
        if (result is Outcome.Success) {
            postComments(result.value, loadMore)
        } else if (loadMore) {
            page.value -= 1
        }
    }

    /**
     * Sorts newest first by the first entry of each `created`; a comment with an empty `created`
     * list gives null and sorts last. A loaded-more page is appended after the comments shown,
     * leaving out ones already there; otherwise the state holds only the fetched page.
     */
    private suspend fun postComments(commentsResponse: List<CommentsResponse>, append: Boolean) {
        // When append is false, takeIf gives null and orEmpty turns that into an empty list, so a
        // reload replaces the shown comments.
        val shown = (_commentsState.value as? CommentsState.Loaded)?.comments.takeIf { append }.orEmpty()
        // Only the fetched page is sorted. distinct keeps the first occurrence, so comments
        // already shown stay in place ahead of the new ones.
        val comments = (shown + commentsResponse
            .sortedByDescending { it.created.firstOrNull()?.value }
            .map { it.toComment(authRepository.getUser()?.id, appConfiguration.getLocale()) }).distinct()
        // An empty fetch on a reload, with nothing kept, shows Empty.
        if (comments.isNotEmpty()) {
            _commentsState.value = CommentsState.Loaded(comments)
        } else {
            _commentsState.value = CommentsState.Empty
        }
    }

    fun onCommentValueChanged(commentValue: String) {
        _commentValue.value = commentValue
    }

    fun onCommentSendClicked() {
        viewModelScope.launch {
            // Without a user nothing is sent and the draft stays.
            val user = authRepository.getUser() ?: return@launch
            val request = createCommentRequest(
                articleId,
                user.name,
                commentValue.value,
            )
            val result = commentsRepository.createComment(user.token, request)
            if (result is Outcome.Success) {
                // The draft is cleared only after a successful send. The reload goes back to page
                // 0, dropping any pages added by load-more.
                _commentValue.value = emptyString()
                loadComments()
            }
        }
    }

    fun deleteComment(commentId: Int) {
        viewModelScope.launch {
            val user = authRepository.getUser() ?: return@launch
            val result = commentsRepository.deleteComment(user.token, commentId)
            if (result is Outcome.Success) {
                // As with sending, a successful delete reloads only the first page.
                loadComments()
            }
        }
    }

    fun onLoadMoreClicked() = loadComments(true)

    /**
     * Calling with show false and the defaults resets the id to null and the title to empty.
     */
    fun showDialog(show: Boolean, itemIdToRemove: Int? = null, title: String = emptyString()) {
        isDialogVisible.value = DeleteDialogState(show, itemIdToRemove, title)
    }
}
