/*
 * Lists every navigation destination as a singleton with a unique route and the name of the
 * argument it takes; an empty navArgument marks a destination with no argument. Article alone sets
 * navArgumentExtra, and argument keys mix snake_case and camelCase, so callers must use the exact
 * spelling.
 */
package com.belririx.data.navigation

/**
 * navArgumentExtra defaults to an empty string, so only a destination passing a third value
 * carries a second argument key.
 */
sealed class Screen(val route: String, val navArgument: String, val navArgumentExtra: String = "") {
    object Splash: Screen("splash", "")


    object Home: Screen("home", "")
    object IndividualIssue: Screen("individual_issue", "issue_id")
    object Podcasts: Screen("podcasts", "")
    object PodcastPlayer:Screen("podcast_player", "")
    object PodcastPlaylist:Screen("podcast_playlist", "")
    object Episode:Screen("episode", "episodeId")
    object Menu: Screen("menu", "")
    object Season:Screen("season", "seasonNumber")
    object MyList: Screen("my_list", "")
    object PastIssues: Screen("past_issues", "")
    /**
     * Carries article_id plus issue_id, the same key IndividualIssue uses as its sole argument.
     */
    object Article: Screen("article", "article_id", "issue_id")
    object Filter: Screen("filter", "filter_type")
    object AllFilters: Screen("all_filters", "")

    object MenuDetails: Screen("menu_details", "navId")
    object VerificationCode:Screen("verification_code", "")
    object Login:Screen("login", "existing_email")
    object SamplePDF:Screen("sample_pdf", "pdf_url")
    object Archive:Screen("archive", "")
    object NotificationsPreferences : Screen("notifications_preferences","")
    object MyAccount : Screen("my_account","user_state_changed")
    object CreateAccount : Screen("create_account","")
    object Subscription : Screen("subscription","")
    object Store : Screen("store","")
    object WebExclusives : Screen("web_exclusives","")
    object Quotes : Screen("quotes","")
    /**
     * Route "quote" differs from Quotes' "quotes" by one letter; keep routes distinct, since each
     * names one destination.
     */
    object SingleQuote :Screen("quote", "quote_id")
    object SobrietyOnboarding : Screen("sobriety_onboarding", "")
    object SobrietyCalculator : Screen("sobriety_calculator", "sobrietyDate")
    object SobrietyAnniversary : Screen("sobriety_anniversary", "")
    object Comments: Screen("comments", "article_id")
    object CommentDisplayName: Screen("comment_display_name", "")
    object ChecklistConfig : Screen("checklist_config", "")
    object EditCheckList : Screen("edit_check_list", "refresh")
    object CheckList : Screen("check_list", "counter")
}
