/*
 * Holds two ready-made composable lambdas as fields of a singleton object. The first draws a
 * semibold bodyMedium label from a string resource, coloured onTertiary and padded vertically by
 * gridMultiple(1). It is declared on RowScope, so it only fits a row-shaped slot such as a
 * button's content. The second builds a NavController from the current LocalContext, one sample
 * Article with a long body and three shorter related articles. It passes these to
 * ArticleScreenContent together with Locale.US, a Subscribed state, ArticleDuration.Loading and
 * empty callbacks. Neither lambda takes input or keeps state of its own.
 */
package com.ixdetra.article

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import com.ixdetra.article.model.ArticleSubscriptionState
import com.ixdetra.home.R
import com.belririx.data.model.Article
import com.belririx.design.gridMultiple
import java.util.Locale

/**
 * Because lambda_1 and lambda_2 are vals on an object, each lambda instance is created once, when
 * the object is first used, and every caller gets that same instance. Their bodies still run on
 * each composition, so lambda_2 builds a new NavController and new sample articles every time it
 * composes, since nothing is remembered. Both fields are internal, so only code in the same module
 * can reach them. ArticleScreenContent gets all its arguments by position, so if its parameters
 * are reordered, booleans, floats and lambdas of matching types would move into the wrong slots
 * without any compile error. The related articles use ids 1 to 3, which differ from the main
 * article's id 0.
 */
object `ComposableSingletons$ArticleScreenKt` {

    // Label shown inside the "submit your story" button.
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.submit_your_story),
            modifier = Modifier.padding(vertical = gridMultiple(1)),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onTertiary,
                fontWeight = FontWeight.SemiBold,
            ),
        )
    }

    // Article screen rendered with sample articles and no-op callbacks.
    internal val lambda_2: @Composable () -> Unit = {
        val context = LocalContext.current
        val controller = NavController(context)
        val article = Article(
            0,
            null,
            null,
            null,
            null,
            "MARCH 2023",
            "Meetings on Wheels",
            "section",
            "GET INTO SERVICE | SPECIAL SECTION",
            "",
            "ALEX R.",
            "HARTFORD",
            "MICH",
            "I’m 75 years old and I’ve been sober in AA for 42 years. I still live at home and I don’t get around as well as I used to.\n\nMy friend Jordan and I have been singing in nursing homes for more than two years now. She said I could use her first name. I hope this story inspires others to give of themselves in spite of their circumstances.\n\nEver since I was 5, I loved to sing. I even wrote myself a song once. At 18, I got introduced to beer and cigarettes. I still sang a lot and loved to listen to those “somebody done somebody wrong” songs.\n\nAt 33 I found AA and sobriety. But for some reason, my singing career didn’t get off the ground floor. Cigarettes did a lot of damage, but after 45 tries, I finally gave them up. But not soon enough. Now at 75, I have severe COPD and I’m on oxygen 24/7.\n\nI called a local nursing home to see if they would like us to come and perform for free. They said yes, so we went and sang songs from the ’40s through the ’90s. It was Jordan and her guitar, and me in my wheelchair with an oxygen bottle.\n\nMy sponsor, a resident there, along with several others joined in the singing. It was a high I won’t ever forget. We’ve done five shows so far. And all the places we’ve been have asked us back. We practice in between, adding new material.\n\nFinally my head came down out of the clouds. We do this because we love the smiles and laughter (and sometimes the applause). It’s all for free, but worth a million dollars to us. I believe it gives people hope and relief from the boredom of their lives.\n\nSo I fulfilled the desires of my heart to be able to sing for an audience that liked me, singing songs I love. After 42 years sober, this is not the way I expected things to go. Instead, it’s a much better plan, one I hadn’t even dreamt of.",
            "4 min",
            "",
            false,
            "",
            "",
        )
        val relatedArticles =
            listOf(
                Article(
                    1, null, null, null, null, "Mar 2023", "90 cups of love", "section", "", "", "SAM P.", "ALBANY", "GA.", "It was the third job my home group gave me. The first job was washing ashtrays.", "4 min", "", false, "", "",
                ),
                Article(
                    2, null, null, null, null, "Mar 2023", "Building bridges", "section", "", "", "ROBIN K.", "HENDERSON", "NEV.", "I got sober in December of 2006. I spent my first two years of sobriety in Spain, where I had lived for 33...", "4 min", "", false, "", "",
                ),
                Article(
                    3, null, null, null, null, "Mar 2023", "Confessions of a Spreadsheet-Loving Nerd", "section", "", "", "MORGAN T.", "LEAGUE CITY", "TEXAS", "When I showed up to AA in 2011, I was here for one thing: to get people off my back. I needed the...", "4 min", "", false, "", "",
                ),
            )
        val locale = Locale.US
        ArticleScreenContent(
            controller,
            true,
            true,
            1.0f,
            ArticleSubscriptionState.Subscribed,
            0,
            1.0f,
            "0",
            ArticleDuration.Loading,
            article,
            locale,
            relatedArticles,
            { },
            { _, _ -> },
            { },
            { },
            { },
            { },
            { },
            { },
            { },
            { },
            { },
            true,
            true,
            { },
            { },
        )
    }
}
