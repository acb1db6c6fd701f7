/*
 * Holds the home screen's state as flows: user name, sobriety time, check list counts, daily
 * quote, latest issue and upsell banner, plus one-off navigation events. The init block starts the
 * loads and the long-running collectors, and refreshData repeats the one-shot loads and adds the
 * check list reset and the anniversary check. `_user` is shared state: getUser writes it and then
 * reloads the counters and the sobriety data, and loadCheckListCounter reads it to pick which
 * check list flows to combine. Both prepareSobrietyData and observeSobrietyCalendarValues write
 * `sobrietyCalculatorData`, so the later write wins.
 */
package com.ixdetra.home

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixdetra.home.model.DailyQuoteState
import com.ixdetra.home.model.LatestIssueState
import com.ixdetra.home.model.SobrietyCalculatorState
import com.ixdetra.home.ui.UpsellBannerType
import com.belririx.core.Outcome
import com.belririx.core.config.AppConfiguration
import com.belririx.core.config.getLocale
import com.belririx.core.notifications.NotificationScheduler
import com.belririx.core.sharedpreferences.GrapevineSharedPreferences
import com.belririx.core.utils.CheckListResetUtil
import com.belririx.core.utils.calculateDateRange
import com.belririx.core.utils.createSharedQuoteContent
import com.belririx.core.utils.emptyString
import com.belririx.core.utils.formatFromHtml
import com.belririx.core.utils.toLocalDate
import com.belririx.core.utils.toString
import com.belririx.data.model.CheckListData
import com.belririx.data.model.DailyQuote
import com.belririx.data.model.SobrietyAnniversaryCheckResult
import com.belririx.data.model.User
import com.belririx.data.repository.CheckListRepository
import com.belririx.data.repository.DailyQuoteRepository
import com.belririx.data.repository.IssueRepository
import com.belririx.data.repository.SobrietyCalculatorRepository
import com.belririx.data.repository.authentication.AuthRepository
import com.belririx.data.repository.authentication.UserState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val sobrietyCalculatorRepository: SobrietyCalculatorRepository,
    private val dailyQuoteRepository: DailyQuoteRepository,
    private val issueRepository: IssueRepository,
    private val checkListRepository: CheckListRepository,
    private val authRepository: AuthRepository,
    private val appConfiguration: AppConfiguration,
    private val grapevineSharedPreferences: GrapevineSharedPreferences,
    private val notificationScheduler: NotificationScheduler,
) : ViewModel() {
    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped, and with a
     * collector, emit suspends until that collector takes it.
     */
    private val _navigation = MutableSharedFlow<HomeNavigation>()
    val navigation = _navigation.asSharedFlow()
    val isDialogVisible = MutableStateFlow(false)

    private val _user = MutableStateFlow<User?>(null)
    val userName: Flow<String?> = _user.map { user -> user?.name }
    /**
     * The three counter and calculator flows are public and mutable, so the screen can write them
     * as well as this class.
     */
    val sobrietyCalculatorData = MutableStateFlow<SobrietyCalculatorState>(SobrietyCalculatorState.Empty)
    val completedIssuesAmount = MutableStateFlow(0)
    val totalIssuesAmount = MutableStateFlow(0)
    private val _quoteVisibility = MutableStateFlow(false)
    val quoteVisibility = _quoteVisibility.asStateFlow()

    private val _dailyQuoteState = MutableStateFlow<DailyQuoteState>(DailyQuoteState.Empty)
    val dailyQuoteState: StateFlow<DailyQuoteState> = _dailyQuoteState.asStateFlow()

    private val _latestIssueState = MutableStateFlow<LatestIssueState>(LatestIssueState.Empty)
    val latestIssueState: StateFlow<LatestIssueState> = _latestIssueState.asStateFlow()

    private val _upsellBannerState = MutableStateFlow<UpsellBannerType?>(null)
    val upsellBannerState: StateFlow<UpsellBannerType?> = _upsellBannerState.asStateFlow()

    /**
     * Keeps the one live check list collector, so that a reload can cancel it first and two
     * collectors never write the counters together.
     */
    private var checkListCounterJob: Job? = null

    /**
     * Each call launches its own coroutine, so the loads finish in no fixed order. At this point
     * `_user` is usually still null, so the first counter job follows the general list until
     * getUser restarts it.
     */
    init {
        with(viewModelScope) {
            getUser()
            loadDailyQuote()
            loadLatestIssue()
            loadCheckListCounter()
            loadMissingIssues()
            loadSobrietyTimeData()
            observeSobrietyCalendarValues()
            observeUserState()
        }
    }

    /**
     * Collectors started in init keep running, so only the one-shot loads are launched again here.
     */
    fun refreshData() {
        loadDailyQuote()
        loadLatestIssue()
        loadCheckListCounter()
        loadSobrietyTimeData()
        refreshCheckList()
        checkSobrietyAnniversary()
    }

    /**
     * The user flow is collected only after refreshLogin returns, and the collection lasts for the
     * scope's lifetime.
     */
    private fun getUser() {
        viewModelScope.launch {
            authRepository.refreshLogin()
            authRepository.getUserFlow().collectLatest { userResult ->
                _user.value = userResult
                // This must come after the `_user` assignment, because the new counter job reads
                // `_user.value` when it starts.
                loadCheckListCounter()
                loadSobrietyTimeData()
            }
        }
    }

    private fun loadCheckListCounter() {
        checkListCounterJob?.cancel()
        checkListCounterJob = viewModelScope.launch {
            // The id is read once per job. A later user change takes effect only through another
            // call to this method.
            val currentUser = _user.value?.id
            if (currentUser == null) {
                checkListRepository.getCheckListFlow().collectLatest { checkList ->
                    prepareCheckListCounter(checkList)
                }
            } else {
                // combine emits once both flows have a value, then again on any change of either.
                // User items come first, and distinct drops only elements that are equal by
                // equals.
                checkListRepository.getUserCheckListFlow(currentUser)
                    .combine(checkListRepository.getCheckListFlow()) { userCheckList, checkList ->
                        userCheckList to checkList
                    }
                    .collectLatest { (userCheckList, checkList) ->
                        prepareCheckListCounter((userCheckList + checkList).distinct())
                    }
            }
        }
    }

    /**
     * Both counts are taken over the visible items, as the check list screen shows them.
     */
    private fun prepareCheckListCounter(checkList: List<CheckListData>) {
        // For example, 5 items of which 4 are visible and 2 of those 4 are completed give 2
        // completed out of 4 in total.
        completedIssuesAmount.value = checkList.filter { it.isVisible && it.isCompleted }.size
        totalIssuesAmount.value = checkList.filter { it.isVisible }.size
    }

    private fun loadMissingIssues() {
        viewModelScope.launch {
            // Runs only from init.
            issueRepository.loadAndEmitIssues(page = NUMBER_OF_ISSUES_TO_LOAD)
        }
    }

    private fun loadSobrietyTimeData() {
        viewModelScope.launch {
            // A missing record or a null selectedDate resets the calculator to Empty.
            val sobrietyCalculatorData = sobrietyCalculatorRepository.getSobrietyCalculatorData()
            prepareSobrietyData(sobrietyCalculatorData?.selectedDate)
        }
    }

    /**
     * Runs only from refreshData. Only the Anniversary result navigates, and the other two results
     * do nothing.
     */
    private fun checkSobrietyAnniversary() {
        viewModelScope.launch {
            when (sobrietyCalculatorRepository.checkSobrietyAnniversary()) {
                is SobrietyAnniversaryCheckResult.Anniversary ->
                    navigateTo(HomeNavigation.SobrietyAnniversary)

                SobrietyAnniversaryCheckResult.AnniversaryAlreadyShown -> Unit
                SobrietyAnniversaryCheckResult.NotAnAnniversary -> Unit
            }
        }
    }

    private fun prepareSobrietyData(selectedDate: String?) {
        selectedDate?.let {
            // Only the first part of the range result is used, for its years, months and days.
            val sobrietyTime = calculateDateRange(it).first
            sobrietyCalculatorData.value = SobrietyCalculatorState.Filled(
                years = sobrietyTime.years,
                months = sobrietyTime.months,
                days = sobrietyTime.days,
            )
            // A sobriety notification is scheduled only when a date exists.
            notificationScheduler.scheduleNextSobrietyNotificationIfEnabled()
        } ?: run {
            sobrietyCalculatorData.value = SobrietyCalculatorState.Empty
        }
    }

    private fun loadDailyQuote() {
        viewModelScope.launch {
            // A failed fetch returns early, leaving both the quote state and the visibility
            // unchanged.
            val outcome = dailyQuoteRepository.getQuotes(0)
            if (outcome !is Outcome.Success) return@launch

            val newQuote = outcome.value.firstOrNull()
            val lastClosedQuote = dailyQuoteRepository.getLatestClosedQuote()

            // The id decides this. A quote with the id of the last closed one leaves the state as
            // it was, so a closed quote is not shown again.
            if (lastClosedQuote?.id != newQuote?.id) {
                // publishDate is parsed as year-month-day and shown as the full month name, a
                // two-digit day and the year, in the configured locale.
                _dailyQuoteState.value = DailyQuoteState.Filled(
                    id = newQuote?.id ?: emptyString(),
                    quoteText = newQuote?.quoteText?.formatFromHtml()?.trim() ?: "",
                    attributes = newQuote?.attributes?.formatFromHtml() ?: "",
                    publishDate = newQuote?.publishDate
                        ?.toLocalDate("yyyy-MM-dd")
                        ?.toString("MMMM dd, yyyy", appConfiguration.getLocale())
                        ?: "",
                    shareContent = newQuote?.shareContent ?: "",
                )
                // The shown quote is stored as the latest one.
                dailyQuoteRepository.insertLatestQuote(newQuote)
            }

            // Visibility is set after every successful fetch, even when the state was left as it
            // was, so it can then be Empty.
            _quoteVisibility.emit(true)
        }
    }

    private fun loadLatestIssue() {
        viewModelScope.launch {
            // An error is only logged, and a success with an empty list also leaves the previous
            // state in place.
            when (val outcome = issueRepository.getLatestIssue()) {
                is Outcome.Error -> Log.d("loadLatestIssue", outcome.message)
                is Outcome.Success -> {
                    outcome.value.firstOrNull()?.let {
                        _latestIssueState.value = LatestIssueState.Filled(
                            id = it.id,
                            backgroundImageUrl = it.backgroundImageUrl,
                            dateText = it.dateText,
                            title = it.title.formatFromHtml(),
                            contentText = it.contentText.formatFromHtml(),
                            webExclusivesAvailable = appConfiguration.webExclusivesAvailable,
                        )
                    }
                }
            }
        }
    }

    private fun observeSobrietyCalendarValues() {
        viewModelScope.launch {
            // Null values are skipped, so this observer never resets the calculator to Empty.
            sobrietyCalculatorRepository.getSobrietyCalendarValues().collectLatest { values ->
                values?.let {
                    sobrietyCalculatorData.value = SobrietyCalculatorState.Filled(
                        years = it.first,
                        months = it.second,
                        days = it.third,
                    )
                }
            }
        }
    }

    private fun observeUserState() {
        viewModelScope.launch {
            authRepository.getUserState().collectLatest { userState ->
                when (userState) {
                    // While the user state is loading, and for subscribers, no banner is shown.
                    // The when covers every UserState value.
                    UserState.LOADING,
                    UserState.SIGNED_IN_SUBSCRIBER -> _upsellBannerState.emit(null)

                    UserState.SIGNED_IN_UNSUBSCRIBED -> _upsellBannerState.emit(UpsellBannerType.SUBSCRIBE)
                    UserState.SIGNED_OUT -> _upsellBannerState.emit(UpsellBannerType.SIGN_IN)
                }
            }
        }
    }

    /**
     * The next emission of the active counter collector overwrites these values.
     */
    fun updateIssuesAmount(completed: Int, total: Int) {
        viewModelScope.launch {
            completedIssuesAmount.emit(completed)
            totalIssuesAmount.emit(total)
        }
    }

    fun openSobrietyCalculator() =
        navigateTo(HomeNavigation.SobrietyCalculator)

    fun openSpiritualMaintenanceCheckListScreen() =
        navigateTo(HomeNavigation.CheckList)

    fun onCloseQuoteClicked() {
        // The shown quote is captured before launching, so the values stored come from the moment
        // of the click. If no quote is shown, the click does nothing.
        val quote = dailyQuoteState.value as? DailyQuoteState.Filled ?: return

        viewModelScope.launch {
            // All stored quotes are cleared before the closed one is saved. loadDailyQuote
            // compares against this saved id so that it does not show the quote again.
            dailyQuoteRepository.deleteAllDailyQuotes()
            dailyQuoteRepository.insertLatestClosedQuote(
                dailyQuote = DailyQuote(
                    id = quote.id,
                    quoteText = quote.quoteText,
                    attributes = quote.attributes,
                    publishDate = quote.publishDate,
                    shareContent = quote.shareContent,
                )
            )
            // The card is cleared only after both repository calls return.
            _dailyQuoteState.value = DailyQuoteState.Empty
        }
    }

    fun openMyAccount() = navigateTo(HomeNavigation.MyAccount)

    fun openPreviousQuotes() = navigateTo(HomeNavigation.Quotes)

    /**
     * The share link is built from the server base URL and the quote's id, title and content.
     */
    fun onShareQuoteClicked(quoteId: String, quoteTitle: String, quoteContent: String) {
        navigateTo(
            HomeNavigation.Share(
                dailyQuote = createSharedQuoteContent(
                    baseShareUrl = appConfiguration.serverBaseUrl,
                    quoteId = quoteId,
                    quoteTitle = quoteTitle,
                    quoteContent = quoteContent,
                )
            )
        )
    }

    /**
     * Clears the stored check list state and saves the new initialisation date when the daily
     * check list reset is due.
     * */
    private fun refreshCheckList() {
        // Runs only from refreshData. When a reset is due, the callback receives today's date,
        // clears the stored state and then saves that date, in that order.
        CheckListResetUtil.clearCheckListStateIfNeeded(
            checkListInitialisationDate = grapevineSharedPreferences.getCheckListInitialisationDate()
        ) { todaysInitialisationDate ->
            viewModelScope.launch {
                checkListRepository.clearCheckListState()
                grapevineSharedPreferences.saveCheckListInitialisationDate(
                    todaysInitialisationDate
                )
            }
        }
    }

    fun onReadLatestIssueClicked() {
        // Until an issue has loaded, the click does nothing.
        val latestIssueState = latestIssueState.value as? LatestIssueState.Filled ?: return
        navigateTo(HomeNavigation.IndividualIssue(latestIssueState.id))
    }

    fun onWebExclusivesClick() {
        // Emits directly, just as navigateTo does.
        viewModelScope.launch { _navigation.emit(HomeNavigation.WebExclusives) }
    }

    fun onViewArchiveClicked() {
        viewModelScope.launch {
            _navigation.emit(HomeNavigation.Archive)
        }
    }

    fun onPastIssuesClicked() {
        navigateTo(HomeNavigation.PastIssues)
    }

    fun showDialog(show: Boolean) {
        viewModelScope.launch { isDialogVisible.emit(show) }
    }

    /**
     * emit suspends, so each event is sent from its own coroutine, which lets the public click
     * handlers stay non-suspending.
     */
    private fun navigateTo(navigationEvent: HomeNavigation) {
        viewModelScope.launch {
            _navigation.emit(navigationEvent)
        }
    }

    fun onUpsellBannerClick() {
        // A null banner state, either loading or a subscriber, makes the click do nothing.
        _upsellBannerState.value?.let {
            when (it) {
                UpsellBannerType.SIGN_IN -> navigateTo(HomeNavigation.SignIn)
                UpsellBannerType.SUBSCRIBE -> navigateTo(HomeNavigation.Subscribe)
            }
        }
    }

    private companion object {
        /**
         * Passed to loadAndEmitIssues as page.
         */
        const val NUMBER_OF_ISSUES_TO_LOAD = 1
    }
}
