/*
 * Splash view model that, once created, starts issue and article loading and collects podcast
 * episodes, posting a navigate-home side effect through its Orbit container. The screen calls
 * initCheckListItems separately with localised titles. When the stored checklist is empty, that
 * call saves the titles with the current timestamp. Otherwise it hands the stored date to
 * CheckListResetUtil. The three init launches run concurrently in viewModelScope, so their order
 * sets no order of completion.
 */
package com.ixdetra.app.presentation.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belririx.core.sharedpreferences.GrapevineSharedPreferences
import com.belririx.core.utils.CheckListResetUtil
import com.belririx.data.model.CheckListData
import com.belririx.data.repository.CheckListRepository
import com.belririx.data.repository.IssueRepository
import com.belririx.data.repository.PodcastRepository
import com.belririx.data.repository.article.ArticleRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.viewmodel.container

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val podcastRepository: PodcastRepository,
    private val checkListRepository: CheckListRepository,
    private val articleRepository: ArticleRepository,
    private val issueRepository: IssueRepository,
    private val grapevineSharedPreferences: GrapevineSharedPreferences
) : ViewModel(), ContainerHost<SplashState, SplashSideEffect> {

    /**
     * Ids "0" to "9" are parsed as indexes into the titles array, so initCheckListItems needs at
     * least ten titles or it throws; four entries are visible.
     */
    val mockedCheckListData = mutableListOf(
        CheckListData("0", isVisible = true),
        CheckListData("1"),
        CheckListData("2", isVisible = true),
        CheckListData("3", isVisible = true),
        CheckListData("4"),
        CheckListData("5"),
        CheckListData("6", isVisible = true),
        CheckListData("7"),
        CheckListData("8"),
        CheckListData("9")
    )

    override val container = container<SplashState, SplashSideEffect>(SplashState())

    init {
        initIssues()
        initArticles()
        checkInitialDataAndDownloadIfMissing()
    }

    private fun initIssues() {
        viewModelScope.launch {
            issueRepository.loadAndEmitIssues()
        }
    }

    private fun initArticles() {
        viewModelScope.launch {
            articleRepository.loadAndEmitArticles()
        }
    }

    fun initCheckListItems(items: Array<String>) {
        // Each title comes from the item's id, e.g. id "3" takes items[3].
        val checkList = mockedCheckListData.map { it.copy(title = items[it.id.toInt()]) }
        viewModelScope.launch {
            // First run stores the list; otherwise the stored state may be reset
            if (checkListRepository.getCheckList()?.isEmpty() == true) {
                grapevineSharedPreferences.saveCheckListInitialisationDate(LocalDateTime.now().toString())
                checkListRepository.insert(checkList)
            } else {
                CheckListResetUtil.clearCheckListStateIfNeeded(grapevineSharedPreferences.getCheckListInitialisationDate()) { clearDate ->
                    launch {
                        checkListRepository.clearCheckListState()
                        grapevineSharedPreferences.saveCheckListInitialisationDate(clearDate)
                    }
                }
            }
        }
    }

    // Navigates home on each emission of the fetched episodes
    private fun checkInitialDataAndDownloadIfMissing() {
        intent {
            viewModelScope.launch {
                // collectLatest cancels any handler still running when a new list arrives, and
                // each emission posts NavigateToHome again.
                podcastRepository.fetchEpisodes().collectLatest {
                    postSideEffect(SplashSideEffect.NavigateToHome)
                }
            }
        }
    }
}
