/*
 * Maps each menu entry to a singleton holding a URL string resource or a screen route, never both,
 * plus the DirectionType that says how to open it. Properties are var on shared objects, so any
 * reassignment is seen app-wide.
 */
package com.belririx.data.navigation

import androidx.annotation.StringRes
import com.belririx.data.R

sealed class MenuDirection(@StringRes var urlRes: Int? = null, var route: String? = null, var type: DirectionType) {

    fun getPlayStoreAppLink(url: String): String {
        return "market://details?id=$url"
    }
    /**
     * Web counterpart of the market link, with the same value appended as id.
     */
    fun getPlayStoreBrowserLink(url: String): String {
        return "https://play.google.com/store/apps/details?id=$url"
    }

    object SubmitStory: MenuDirection(urlRes = R.string.web_submit_story_url, type = DirectionType.WEB_VIEW)
    object Events: MenuDirection(urlRes = R.string.web_events_url, type = DirectionType.WEB_VIEW)
    object SobrietyCard: MenuDirection(urlRes = R.string.web_sobriety_card, type = DirectionType.WEB_VIEW)
    object AudioProject: MenuDirection(urlRes = R.string.web_audio_project_url, type = DirectionType.WEB_VIEW)
    object Store: MenuDirection(urlRes = R.string.web_store_url, type = DirectionType.WEB_VIEW)
    object CarryMessage: MenuDirection(urlRes = R.string.web_carry_message_url, type = DirectionType.WEB_VIEW)
    object GetInvolved: MenuDirection(urlRes = R.string.web_get_involved_url, type = DirectionType.WEB_VIEW)
    object PrintSubscriptions: MenuDirection(urlRes = R.string.web_subscription_url, type = DirectionType.WEB_VIEW)
    object RepResources: MenuDirection(urlRes = R.string.web_resources_url, type = DirectionType.WEB_VIEW)
    object IxdeTraYoutube: MenuDirection(urlRes = R.string.web_ixdetra_youtube, type = DirectionType.BROWSER)
    object MeetingGuide: MenuDirection(urlRes = R.string.web_meeting_guide_url, type = DirectionType.PLAY_STORE)
    object ImportantUpdates: MenuDirection(urlRes = R.string.web_important_updates_url, type = DirectionType.WEB_VIEW)
    object Default: MenuDirection(urlRes = R.string.web_default_url, type = DirectionType.BROWSER)
    /**
     * The only entry without urlRes; it reuses Screen.Quotes.route, so it resolves to "quotes" and
     * relies on type SCREEN.
     */
    object DailyQuote: MenuDirection(route = Screen.Quotes.route, type = DirectionType.SCREEN)
}
