/*
 * Reports app screen displays and article interactions to Firebase Analytics through the injected
 * FirebaseAnalytics instance, which is the class's only state. Most methods send the predefined
 * SCREEN_VIEW event with a fixed, human-readable SCREEN_NAME. logScreenView instead passes a
 * caller-supplied route through unchanged. Three methods send custom article events keyed by
 * article id. Each method builds its parameters in the logEvent builder lambda and sends them as a
 * single event; no method depends on another, so calls may come in any order.
 */
package com.example.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import javax.inject.Inject

/**
 * The constructor is marked for injection, so the dependency-injection graph supplies the
 * FirebaseAnalytics instance and callers depend only on the IxdeTraAnalytics interface.
 */
class DefaultIxdeTraAnalytics @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics
) : IxdeTraAnalytics {

    /**
     * The string literal in each screen method is exactly what is recorded as screen_name. Editing
     * it makes later views appear under a new name, separate from those already logged under the
     * old one.
     */
    override fun logSplashScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            // Param keys come from FirebaseAnalytics.Param constants rather than literals, so the
            // built-in screen_name parameter is filled in.
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Splash Screen")
        }
    }

    override fun logHomeScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Home Screen")
        }
    }

    override fun logStoreScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Store Screen")
        }
    }

    override fun logPodcastScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Podcast Screen")
        }
    }

    override fun logSeasonScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Season Screen")
        }
    }

    override fun logEpisodeScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Episode Screen")
        }
    }

    override fun logMyListScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "My List Screen")
        }
    }

    override fun logMenuScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Menu Screen")
        }
    }

    override fun logMenuDetailsScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Menu Details Screen")
        }
    }

    override fun logCheckListScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            // The recorded name is longer than the method name suggests. It reads "Spiritual
            // Maintenance Check List Screen", so a report search for "Check List Screen" alone
            // must allow for the prefix.
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Spiritual Maintenance Check List Screen")
        }
    }

    override fun logEditCheckListScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            // This follows the same naming pattern as the non-edit checklist screen, with "Edit "
            // placed in front.
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Edit Spiritual Maintenance Check List Screen")
        }
    }

    override fun logSobrietyCalculatorScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Sobriety Calculator Screen")
        }
    }

    override fun logPastIssuesScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Past Issues Screen")
        }
    }

    override fun logLoginScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Login Screen")
        }
    }

    override fun logCreateAccountScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Create Account Screen")
        }
    }

    override fun logVerificationCodeScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Verification Code Screen")
        }
    }

    override fun logMyAccountScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "My Account Screen")
        }
    }

    override fun logSubscriptionScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Subscription Screen")
        }
    }

    override fun logAllFiltersScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "All Filters Screen")
        }
    }

    override fun logFilterScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Filter Screen")
        }
    }

    override fun logIndividualIssueScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Individual Issue Screen")
        }
    }

    override fun logArchiveScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Archive Screen")
        }
    }

    override fun logWebExclusivesScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            // This name is recorded as "Web Exclusives" with no trailing " Screen". Filters that
            // rely on that suffix will not include it.
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Web Exclusives")
        }
    }

    override fun logArticleScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Article Screen")
        }
    }

    override fun logSobrietyOnboardingScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            // These onboarding and checklist screen names keep the " Screen" suffix even where the
            // method name leaves it out.
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Sobriety Onboarding Screen")
        }
    }

    override fun logSubmitSubscriptionEmailDialogDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            // A dialog is still logged as a SCREEN_VIEW, so it is counted alongside full screens
            // in screen reports.
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Submit Subscription Email Dialog")
        }
    }

    override fun logQuotesScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Quotes Screen")
        }
    }

    override fun logQuoteScreenDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Quote Screen")
        }
    }

    override fun logChecklistOnboardingDisplayed() {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            // The method name ends in "Displayed" without "Screen", but the recorded name is
            // "Checklist Onboarding Screen". This spelling differs from the "Check List" used
            // above.
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Checklist Onboarding Screen")
        }
    }

    /**
     * The route is recorded verbatim with no mapping to the fixed names above. For example, a
     * route of "home" is logged as screen_name "home", which is separate from the "Home Screen"
     * that logHomeScreenDisplayed records. Mixing both paths for one screen therefore splits its
     * views across two names.
     */
    override fun logScreenView(route: String) {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW
        ) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, route)
        }
    }

    /**
     * This is a custom event name rather than a FirebaseAnalytics.Event constant. Its only
     * parameter uses the camelCase key "articleId".
     */
    override fun logFreeArticleRedeemed(articleId: String) {
        firebaseAnalytics.logEvent(
            "free_article_redeemed"
        ) {
            param("articleId", articleId)
        }
    }

    override fun logArticleDisplayed(articleId: String, articleTitle: String) {
        firebaseAnalytics.logEvent(
            "article_viewed"
        ) {
            // "articleId" is a custom key. "item_name" matches the text of the built-in item-name
            // parameter, but here it is written as a literal.
            param("articleId", articleId)
            param("item_name", articleTitle)
        }
    }

    /**
     * This sends the same two parameters as logArticleDisplayed; only the event name differs.
     * Reports can therefore compare viewed and played counts per article id.
     */
    override fun logArticlePlayed(articleId: String, articleTitle: String) {
        firebaseAnalytics.logEvent(
            "article_played"
        ) {
            param("articleId", articleId)
            param("item_name", articleTitle)
        }
    }
}
