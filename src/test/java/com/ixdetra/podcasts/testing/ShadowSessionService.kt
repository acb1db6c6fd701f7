package com.ixdetra.podcasts.testing

import android.content.Context
import android.media.MediaMetadata
import android.media.session.ISession
import android.media.session.ISessionCallback
import android.media.session.ISessionController
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.os.Binder
import android.os.Bundle
import android.os.Process
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSessionManager

/**
 * Stand-in for the system's media session service, which Robolectric does not run: a session's
 * controllers reach its callback (play, pause, seek, play from a media id...) and its metadata
 * reaches the controllers, in-process, as the system service relays them on a device.
 */
@Implements(MediaSessionManager::class)
class ShadowSessionService : ShadowMediaSessionManager() {

    @Implementation
    protected fun createSession(callback: MediaSession.CallbackStub, tag: String, sessionInfo: Bundle?): ISession {
        val controllerBinder = Binder()
        val controller = proxy(ISessionController::class.java) { method, args ->
            when (method.name) {
                "asBinder" -> controllerBinder
                "getPackageName" -> RuntimeEnvironment.getApplication().packageName
                "getTag" -> tag
                else -> toCallback(callback, method.name, args)
            }
        }
        return proxy(ISession::class.java) { method, args ->
            when (method.name) {
                "getController" -> controller
                "asBinder" -> Binder()
                "setMetadata" -> ShadowSessionController.of(controllerBinder)
                    .forEach { it.executeOnMetadataChanged(args[0] as MediaMetadata?) }
                else -> null
            }
        }
    }

    /** play → onPlay(package, pid, uid), playFromMediaId → onPlayFromMediaId(package, pid, uid, id, extras)... */
    private fun toCallback(callback: MediaSession.CallbackStub, name: String, args: Array<Any?>): Any? {
        val target = when {
            name == "skipToQueueItem" -> "onSkipToTrack"
            name.startsWith("send") -> "on" + name.removePrefix("send")
            else -> "on" + name.replaceFirstChar { it.uppercase() }
        }
        val callbackMethod = ISessionCallback::class.java.methods
            .firstOrNull { it.name == target && it.parameterCount == args.size + 2 } ?: return null
        callbackMethod.invoke(callback, args[0], Process.myPid(), Process.myUid(), *args.drop(1).toTypedArray())
        return null
    }
}

/** Keeps the framework controllers by session, so that a session's metadata reaches them. */
@Implements(MediaController::class)
class ShadowSessionController : ShadowMediaController() {
    private lateinit var sessionBinder: Any

    @Implementation
    override fun __constructor__(context: Context, token: MediaSession.Token) {
        super.__constructor__(context, token)
        sessionBinder = (token.binder as ISessionController).asBinder()
        controllers += this
    }

    companion object {
        private val controllers = mutableListOf<ShadowSessionController>()

        fun of(sessionBinder: Any) = controllers.filter { it.sessionBinder === sessionBinder }

        @Resetter
        @JvmStatic
        fun reset() {
            controllers.clear()
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun <T> proxy(type: Class<T>, answer: (Method, Array<Any?>) -> Any?): T =
    Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        answer(method, args ?: emptyArray()) ?: when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            java.lang.Long.TYPE -> 0L
            java.lang.Float.TYPE -> 0f
            else -> null
        }
    } as T
