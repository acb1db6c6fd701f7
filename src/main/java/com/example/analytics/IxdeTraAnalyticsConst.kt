/*
 * Holds the string values used for analytics reporting, grouped into three nested objects:
 * human-readable screen names, snake_case event names and event parameter keys. The values are
 * compile-time constants, so code that uses them inlines the strings. Changing a value changes the
 * name under which everything using it is reported. No logic lives here.
 */
package com.example.analytics

object IxdeTraAnalyticsConst {
    /**
     * Screen names are title case with spaces and mostly end in "Screen" or "Dialog". They are the
     * display names paired with the screen methods of IxdeTraAnalytics, not navigation routes.
     */
    object ScreenName {
        const val HOME_SCREEN = "Home Screen"
        const val STORE_SCREEN = "Store Screen"
        const val QUOTES_SCREEN = "Quotes Screen"
        const val MY_LIST_SCREEN = "My List Screen"
        const val ARCHIVE = "Archive Screen"
        const val MENU_SCREEN = "Menu Screen"
        
        const val SPLASH_SCREEN = "Splash Screen"
        const val LOGIN = "Login Screen"
        const val VERIFICATION_CODE = "Verification Code Screen"
        const val CREATE_ACCOUNT = "Create Account Screen"
        
        const val INDIVIDUAL_ISSUE = "Individual Issue Screen"
        const val EPISODE_SCREEN = "Episode Screen"
        const val PODCAST_SCREEN = "Podcast Screen"
        const val SEASON_SCREEN = "Season Screen"
        
        const val ARTICLE = "Article Screen"
        const val QUOTE_SCREEN = "Quote Screen"
        const val WEB_EXCLUSIVES = "Web Exclusives"
        const val SUBMIT_SUBSCRIPTION_EMAIL_DIALOG = "Submit Subscription Email Dialog"
        const val PAST_ISSUES = "Past Issues Screen"
        
        const val FILTER = "Filter Screen"
        const val ALL_FILTERS = "All Filters Screen"
        
        const val MY_ACCOUNT = "My Account Screen"
        const val SOBRIETY_CALCULATOR = "Sobriety Calculator Screen"
        const val CHECK_LIST_DETAILS = "Spiritual Maintenance Check List Screen"
        const val EDIT_CHECK_LIST_DETAILS = "Edit Spiritual Maintenance Check List Screen"
        
        const val SUBSCRIPTION = "Subscription Screen"
        const val MENU_DETAILS = "Menu Details Screen"
        
        const val SOBRIETY_ONBOARDING = "Sobriety Onboarding Screen"
        const val CHECKLIST_ONBOARDING_SCREEN = "Checklist Onboarding Screen"
    }
    
    /**
     * Event identifiers for the three article events declared in IxdeTraAnalytics: viewed, played
     * and free article redeemed.
     */
    object EventName {
        const val ARTICLE_VIEWED = "article_viewed"
        const val ARTICLE_PLAYED = "article_played"
        const val FREE_ARTICLE_REDEEMED = "free_article_redeemed"
    }
    
    /**
     * Key under which the article id travels with an event. The value is camel case, unlike the
     * snake_case event names.
     */
    object EventParamName {
        const val ARTICLE_ID = "articleId"
    }
}
