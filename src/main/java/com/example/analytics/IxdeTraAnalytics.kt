/*
 * Declares the analytics calls the app makes: one call with no arguments for each displayed
 * screen, a generic screen view keyed by a navigation route, and three article events. Each
 * article event takes the article id as a string; the viewed and played events also take the
 * title. Implementations decide how and where each call is recorded.
 */
package com.example.analytics

/**
 * Each screen method here has a matching ScreenName constant in IxdeTraAnalyticsConst.
 */
interface IxdeTraAnalytics {
  
  fun logHomeScreenDisplayed()
  fun logStoreScreenDisplayed()
  fun logQuotesScreenDisplayed()
  fun logMyListScreenDisplayed()
  fun logArchiveScreenDisplayed()
  fun logMenuScreenDisplayed()
  
  fun logSplashScreenDisplayed()
  fun logLoginScreenDisplayed()
  fun logVerificationCodeScreenDisplayed()
  fun logCreateAccountScreenDisplayed()
  
  fun logIndividualIssueScreenDisplayed()
  fun logEpisodeScreenDisplayed()
  fun logPodcastScreenDisplayed()
  fun logSeasonScreenDisplayed()
  
  fun logArticleScreenDisplayed()
  fun logQuoteScreenDisplayed()
  fun logWebExclusivesScreenDisplayed()
  fun logSubmitSubscriptionEmailDialogDisplayed()
  fun logPastIssuesScreenDisplayed()
  
  fun logFilterScreenDisplayed()
  fun logAllFiltersScreenDisplayed()
  
  fun logMyAccountScreenDisplayed()
  fun logSobrietyCalculatorScreenDisplayed()
  fun logCheckListScreenDisplayed()
  fun logEditCheckListScreenDisplayed()
  
  fun logSubscriptionScreenDisplayed()
  fun logMenuDetailsScreenDisplayed()
  
  fun logChecklistOnboardingDisplayed()
  fun logSobrietyOnboardingScreenDisplayed()

  /**
   * Screen view reported under the navigation route itself.
   */
  fun logScreenView(route: String)
  
  /**
   * Article ids are strings here; IxdeTraAnalyticsConst defines articleId as the only event
   * parameter key.
   */
  fun logFreeArticleRedeemed(articleId: String)
  fun logArticleDisplayed(articleId: String, articleTitle: String)
  fun logArticlePlayed(articleId: String, articleTitle: String)
}
