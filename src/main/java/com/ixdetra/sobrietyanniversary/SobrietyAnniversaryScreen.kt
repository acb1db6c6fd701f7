/*
 * Shows a full-screen celebration for a sobriety milestone and lets the user share a picture of
 * it. SobrietyAnniversaryScreen waits for the view model's anniversary type, then ScreenContent
 * stacks the capturable ContentView, a close icon, a looping confetti animation and a share button
 * in one Box. Pressing share captures the ContentView region as a bitmap in a coroutine.
 * shareImage writes it as a JPEG through saveBitmapAndGetUri, wraps it in a FileProvider URI and
 * starts an ACTION_SEND intent.
 */
package com.ixdetra.sobrietyanniversary

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.belririx.core.utils.IxdeTraLifecycleObserver
import com.belririx.data.model.AnniversaryType
import com.belririx.design.IxdeTraTheme
import com.belririx.design.gridMultiple
import com.belririx.design.components.ButtonVariant
import com.belririx.design.components.buttons.ActionButton
import dev.shreyaspatil.capturable.capturable
import dev.shreyaspatil.capturable.controller.rememberCaptureController
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.launch

@Composable
fun SobrietyAnniversaryScreen(
    navController: NavController,
    model: SobrietyAnniversaryViewModel = hiltViewModel(),
) {
    // Collected as Compose state so the screen recomposes when the view model publishes a type; it
    // is null until then.
    val type by model.anniversaryType.collectAsState()

    // Nothing is drawn until the view model supplies an anniversary type. The observer joins with
    // the type, so the resume that marks it shown comes after the check has produced it.
    type?.let {
        IxdeTraLifecycleObserver(onResume = { model.onResume() })
        // The Boolean that popBackStack returns is dropped, since the reference is adapted to the
        // () -> Unit callback.
        ScreenContent(it, onBackButtonClicked = navController::popBackStack)
    }
}

@Composable
internal fun ScreenContent(type: AnniversaryType, onBackButtonClicked: () -> Unit) {
    // The controller is bound to ContentView through the capturable modifier, so a capture covers
    // that child only, not the icon, confetti or button drawn beside it.
    val controller = rememberCaptureController()
    // The scope belongs to this composition, so a capture still running when the screen leaves is
    // cancelled.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    Box(modifier = Modifier.fillMaxSize()) {
        ContentView(type, modifier = Modifier.capturable(controller))

        // Box children are drawn in order, so the close icon sits above the captured content.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(com.belririx.design.R.string.back),
            modifier =
                Modifier
                    .padding(16.dp)
                    .clickable(onClick = onBackButtonClicked)
                    .size(22.dp),
            tint = MaterialTheme.colorScheme.onSurface,
        )

        // Fills the whole screen above the content but outside the capturable region, so the
        // confetti is not in the shared image.
        ConfettiAnimationView()

        // Added last, so the share button is the top layer and is not covered by the confetti.
        ShareButton {
            scope.launch {
                try {
                    // captureAsync returns a Deferred; await suspends until the bitmap is ready or
                    // throws if capture fails.
                    val bitmap = controller.captureAsync().await()
                    shareImage(context, null, bitmap.asAndroidBitmap())
                } catch (e: Exception) {
                    // Any failure in capture, file writing or URI building ends here and is only
                    // printed; the user sees nothing.
                    e.printStackTrace()
                }
            }
        }
    }
}

/**
 * The file name is fixed, so each share overwrites the previous image. FileProvider.getUriForFile
 * throws IllegalArgumentException when the file is outside the paths set up for that authority;
 * the exception reaches the caller.
 */
private fun saveBitmapAndGetUri(
    context: Context,
    bitmap: Bitmap,
): Uri {
    // Write file
    val filename = "${context.externalCacheDir}/testImg.jpg"
    val file = File(filename)
    // A failed write is logged and rethrown, so no URI is built for a missing or partial file.
    try {
        // use closes the stream even when compress fails or throws.
        FileOutputStream(file).use { stream ->
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
                // compress reports failure by returning false rather than throwing, so it is
                // turned into an exception here.
                throw IOException("Bitmap could not be written")
            }
            stream.flush()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Rethrown so that shareImage, and through it ScreenContent's catch, stops before building
        // an intent.
        throw e
    }

    // Return URI
    val uri =
        FileProvider.getUriForFile(
            context,
            context.packageName + ".com.vips.jetcapture.provider",
            file
        )
    return uri
}

/**
 * With a null bitmap no file is written and EXTRA_STREAM is null; with a null link, as from
 * ScreenContent, EXTRA_TEXT is null and only the image is sent.
 */
internal fun shareImage(context: Context, link: String?, bitmap: Bitmap?) {
    val uri = bitmap?.let { saveBitmapAndGetUri(context, it) }

    val shareIntent =
        Intent(Intent.ACTION_SEND).apply {
            // A wildcard image type lets any app that accepts images appear in the chooser.
            type = "image/*"
            putExtra(Intent.EXTRA_TEXT, link)
            putExtra(Intent.EXTRA_STREAM, uri)
            // The receiving app needs this grant to read the content URI, which is not otherwise
            // open to other apps.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

    try {
        // When no activity handles ACTION_SEND, startActivity throws ActivityNotFoundException,
        // which is printed and ignored.
        context.startActivity(shareIntent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Everything drawn here ends up in the shared bitmap, so its background is painted explicitly
 * rather than left transparent.
 */
@Composable
private fun ContentView(
    type: AnniversaryType,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
    ) {
        // Color.Unspecified keeps the logo's own colours instead of tinting it with a single
        // colour.
        Icon(
            painter = painterResource(com.belririx.design.R.drawable.ic_logo),
            contentDescription = stringResource(com.belririx.design.R.string.app_name),
            modifier =
                Modifier
                    .padding(vertical = gridMultiple(2))
                    .size(width = 116.dp, height = 22.dp)
                    .align(Alignment.TopCenter),
            tint = Color.Unspecified,
        )

        // The wave is drawn at full size, anchored to the top edge; the bottom wave mirrors it.
        Image(
            painter = painterResource(id = com.ixdetra.home.R.drawable.top_wave),
            contentDescription = null,
            modifier = Modifier.fillMaxSize().align(Alignment.TopCenter),
            alignment = Alignment.TopCenter
        )

        // Centred on both axes, so the badge and captions sit in the middle whatever the screen
        // height.
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(id = com.belririx.design.R.drawable.ic_logo),
                contentDescription = null,
                modifier = Modifier
                    .height(32.dp)
                    .padding(top = 60.dp)
            )
            // The badge background uses onTertiary at 8% alpha, so the circle is a faint shade of
            // the text colour.
            Box(
                modifier = Modifier
                    .size(200.dp)
                    .background(
                        color = MaterialTheme.colorScheme.onTertiary.copy(alpha = 0.08f),
                        shape = CircleShape,
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The badge shows a short label; for Years the count is formatted into the string,
                // so Years(3) fills the y resource with 3.
                Text(
                    text = when (type) {
                        is AnniversaryType.NinetyDays -> stringResource(com.ixdetra.home.R.string.ninety_d)
                        is AnniversaryType.SixMonths -> stringResource(com.ixdetra.home.R.string.six_m)
                        is AnniversaryType.Years -> stringResource(com.ixdetra.home.R.string.y, type.count)
                    },
                    color = MaterialTheme.colorScheme.onTertiary,
                    style = MaterialTheme.typography.headlineLarge.copy(
                        fontSize = 80.sp,
                        fontWeight = FontWeight.ExtraBold
                    )
                )
            }
            Text(
                text = stringResource(com.ixdetra.home.R.string.congratulations),
                modifier = Modifier.padding(top = 32.dp, bottom = 16.dp),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                fontSize = 34.sp
            )
            Text(
                text = when (type) {
                    // NinetyDays and SixMonths are matched by equality here but by type in the
                    // badge above; both forms select the same branches.
                    AnniversaryType.NinetyDays -> stringResource(com.ixdetra.home.R.string.ninety_days_of_sobriety)
                    AnniversaryType.SixMonths -> stringResource(com.ixdetra.home.R.string.six_months_of_sobriety)
                    is AnniversaryType.Years -> {
                        // The count is passed both as the plural quantity and as the format
                        // argument, so Years(1) picks the "one" form and shows 1.
                        pluralStringResource(
                            com.ixdetra.home.R.plurals.years_of_sobriety,
                            type.count,
                            type.count
                        )
                    }
                },
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
            )
        }

        // Added after the Column, so this wave is drawn above the text layer, anchored to the
        // bottom edge.
        Image(
            painter = painterResource(id = com.ixdetra.home.R.drawable.bottom_wave),
            contentDescription = null,
            modifier = Modifier.fillMaxSize().align(Alignment.BottomCenter),
            alignment = Alignment.BottomCenter
        )
    }
}

@Composable
private fun ConfettiAnimationView() {
    // The composition is loaded asynchronously and stays null until the raw resource is parsed, so
    // no confetti shows at first.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(com.ixdetra.home.R.raw.confetti)
    )
    // IterateForever makes the confetti loop for as long as the screen is shown.
    LottieAnimation(
        composition = composition,
        modifier = Modifier.fillMaxSize(),
        iterations = LottieConstants.IterateForever,
    )
}

@Composable
private fun ShareButton(onClick: () -> Unit) {
    // A full-size Column with bottom arrangement pins the button to the lower edge inside 22dp
    // padding without needing Box alignment.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(22.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ActionButton(
            text = AnnotatedString(stringResource(com.ixdetra.home.R.string.share)),
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            variant = ButtonVariant.TERTIARY,
            startIcon = {
                Icon(
                    imageVector = Icons.Default.Share,
                    contentDescription = null,
                )
            },
        )
    }
}

/**
 * The previews call ScreenContent directly, so no view model or NavController is needed and the
 * close action does nothing.
 */
@Preview(showSystemUi = true)
@Composable
fun PreviewSobrietyAnniversaryScreen() {
    IxdeTraTheme(isDarkMode = false) {
        ScreenContent(AnniversaryType.Years(1)) {}
    }
}

@Preview(showSystemUi = true)
@Composable
fun PreviewSobrietyAnniversaryDarkScreen() {
    IxdeTraTheme(isDarkMode = true) {
        ScreenContent(AnniversaryType.SixMonths) {}
    }
}
