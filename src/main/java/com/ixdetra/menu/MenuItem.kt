/*
 * Defines the fixed set of menu entries, each pairing a numeric id with an icon, a title string
 * resource and the MenuDirection it leads to. Lookup by id goes through the companion's find,
 * which scans entries in declaration order, so constant order decides which entry wins when ids
 * repeat.
 */
package com.ixdetra.menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.belririx.data.navigation.MenuDirection

enum class MenuItem(
    var navId: Int,
    @DrawableRes
    var iconId: Int,
    @StringRes
    var titleId: Int,
    var menuDirection: MenuDirection
) {
    PrintSubscriptions(0, R.drawable.ic_print_subscriptions, R.string.print_subscriptions, MenuDirection.PrintSubscriptions),
    GetInvolved(1, R.drawable.ic_get_involved, R.string.get_involved, MenuDirection.GetInvolved),
    Events(2, R.drawable.ic_events, R.string.events, MenuDirection.Events),
    RepResources(3, R.drawable.ic_rep_resources, R.string.rep_resources, MenuDirection.RepResources),
    CarryMessage(4, R.drawable.ic_carry_message, R.string.carry_message, MenuDirection.CarryMessage),
    SubmitStory(5, R.drawable.ic_submit_story, R.string.submit_story, MenuDirection.SubmitStory),
    AudioProject(6, R.drawable.ic_audio_project, R.string.audio_project, MenuDirection.AudioProject),
    ImportantUpdates(7, R.drawable.ic_important_updates, R.string.important_updates, MenuDirection.ImportantUpdates),
    MeetingGuide(8, R.drawable.ic_meeting_guide, R.string.meeting_guide, MenuDirection.MeetingGuide),
    IxdeTraWebsite(9, R.drawable.ic_ixdetra_website, R.string.ixdetra_website, MenuDirection.Default),
    /**
     * Reuses navId 0 from PrintSubscriptions, so find(0) returns PrintSubscriptions and never this
     * entry; its icon and title come from the design module's R.
     */
    DailyQuotes(0, com.belririx.design.R.drawable.ic_smile, com.belririx.design.R.string.daily_quotes, MenuDirection.DailyQuote),
    /**
     * From here navId and ordinal differ: SobrietyCard has navId 10 but ordinal 11.
     */
    SobrietyCard(10, R.drawable.ic_anniversary_cards, R.string.anniversary_birthday_cards, MenuDirection.SobrietyCard),
    IxdeTraYoutube(11, R.drawable.ic_youtube, R.string.ixdetra_youtube, MenuDirection.IxdeTraYoutube);

    companion object {

        /**
         * Takes the first match in declaration order; any unmatched id, such as 12 or -1, yields
         * IxdeTraWebsite.
         */
        fun find(value: Int) = values().firstOrNull { it.navId == value} ?: IxdeTraWebsite
    }
}
