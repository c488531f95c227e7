/*
 * A single class plays many unrelated callback roles: an integer kind is fixed at construction,
 * and most methods cast the target object to the one type their role needs. Some constructors
 * build the target themselves: a list, an empty immutable map, a concurrent map, a content
 * provider client, or a view-based controller. Others take a target from the caller. Callers must
 * only invoke methods that match the role the instance was built for; any other call typically
 * fails at the cast of target. The roles cover profile-installer results, font-provider queries,
 * WebView messages that start and finish ad sessions, coordinator-layout insets, radio-group
 * selection, fragment listener bookkeeping and type-variable resolution.
 */
package app.bridge

import adsclient.ClientSettings
import adsutil.AdsLog

import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.webkit.WebView
import android.widget.ImageView

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.j0_2
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.t_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.K_2
import androidx.recyclerview.widget.L_2
import androidx.recyclerview.widget.l0_2

import app.home.CardPresenter
import app.util.OverlayPermissionCallback
import app.crosshair.prefs.CrosshairSettings
import callbacks.Callback
import callbacks.MenuClickListener
import com.caldazo.walkr.dialog.ConfirmDialog
import com.caldazo.walkr.view.IndexCallback
import com.caldazo.walkr.view.RadioView
import com.caldazo.walkr.view.TimeSelectorView
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.g_2
import com.google.android.gms.internal.ads.Iw
import com.google.android.gms.internal.ads.Ny
import com.google.android.gms.internal.ads.Sr
import com.google.android.gms.internal.ads.ct
import com.google.android.gms.internal.ads.et
import com.google.android.gms.internal.ads.mh
import com.google.android.gms.internal.ads.s8
import com.google.android.gms.internal.consent_sdk.C_2
import com.google.android.gms.internal.consent_sdk.D_2
import com.google.android.gms.internal.consent_sdk.E_2
import com.google.common.collect.ImmutableMap
import com.google.common.reflect.v_2
import com.google.common.reflect.z_2
import com.google.common.util.concurrent.N_2
import compat.ContentQuery
import compat.WebMessage
import menu.MenuCallback
import menu.MenuModel
import ports.MessagePort
import prefs.PrefsHolder
import tasks.CompletionListener
import tasks.TaskResult
import work.Action
import wrapping.ValueWrapper

import java.io.Serializable
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import org.json.JSONException
import org.json.JSONObject

open class TaggedWrapper : WebMessageListenerBoundaryInterface, Callback,
    ContentQuery, MenuCallback, androidx.core.view.n_2, androidx.profileinstaller.d,
    l0_2, IndexCallback, Ny, com.google.android.gms.common.internal.d,
    com.google.android.gms.common.internal.c_2, E_2, CompletionListener,
    D_2, com.google.android.material.button.a_2 {

    // Selects the role this instance plays; each role casts target to its own type.
    @JvmField
    val kind: Int

    /**
     * The object the current role works on. It is public and mutable, so a caller may assign it
     * after construction, as the kind 6 constructor and the kind 26 branch require.
     */
    @JvmField
    var target: Any? = null

    /**
     * The availability argument is not read; the instance starts as kind 6 with no target.
     */
    constructor(availability: com.google.android.gms.common.e_2) {
        this.kind = 6
        target = null
    }

    /**
     * Chooses a default target by kind. Kind 18 gets the radio-view list used by addIfAbsent and
     * setSelectedView. Kind 29 gets an empty immutable map, so every lookup in resolveTypeVariable
     * misses and falls through to the bounds branch. Any other kind gets a concurrent map.
     */
    constructor(kind: Int) {
        this.kind = kind

        when (kind) {
            18 ->
                target = ArrayList<Any>()
            26 -> {
                // target stays unset
            }
            29 ->
                target = ImmutableMap.of<Any, Any>()
            else -> {
                target = ConcurrentHashMap<Any, Any>()
                AtomicInteger(0)
            }
        }
    }

    /**
     * General form: wraps any caller-supplied object under the given kind, with no check that they
     * match.
     */
    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }

    companion object {
        @JvmStatic
        fun ofCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): TaggedWrapper {
            return TaggedWrapper(
                AccessibilityNodeInfo.CollectionInfo.obtain(
                    rowCount,
                    columnCount,
                    false,
                    selectionMode
                ), 4
            )
        }
    }

    constructor(overlay: com.google.android.gms.ads.internal.overlay.m_2) {
        this.kind = 20
        target = overlay
    }

    /**
     * Kind 12. On API 30 and above the view is wrapped in s_2, and its b field is set to the same
     * view. Older releases use q instead.
     */
    constructor(target: View) {
        this.kind = 12
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = androidx.core.view.s_2(target)
            controller.b = target
            this.target = controller
        } else {
            this.target = androidx.core.view.q(target)
        }
    }

    /**
     * Kind 3. The unstable client can be null when no provider matches the uri; query then returns
     * null, and close does nothing.
     */
    constructor(context: Context, uri: Uri) {
        this.kind = 3
        target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    /**
     * On success it calls d with the value of s(). On failure the result goes to p only when p is
     * non-null, and is otherwise dropped.
     */
    override fun a(connectionResult: ConnectionResult) {
        (target as com.google.android.gms.common.internal.e_2).run {
            if (connectionResult.isSuccess()) {
                d(null, s())
            } else {
                p?.c0(connectionResult)
            }
        }
    }

    /**
     * Turns a profile-installer result code into its name for logging. Codes 9, 0 and any unlisted
     * value map to an empty message. The code is then stored on the receiver whatever its value,
     * for example 7 logs "RESULT_IO_EXCEPTION" at error level and sets resultCode to 7.
     */
    override fun b(resultCode: Int, diagnostics: Serializable?) {
        val diagnosticString = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        when (resultCode) {
            // Only codes 6, 7 and 8 are logged as errors with a stack trace. For them, diagnostics
            // must be a Throwable or null, or the cast throws ClassCastException.
            6,
            7,
            8 -> {
                Log.e("ProfileInstaller", diagnosticString, diagnostics as Throwable?)
            }
            else -> {
                Log.d("ProfileInstaller", diagnosticString)
            }
        }
        (target as ProfileInstallReceiver).resultCode = resultCode
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selectionArgs: Array<out String>?
    ): Cursor? {
        // A null client short-circuits to a null cursor without touching the provider.
        val client = (target as ContentProviderClient?) ?: return null

        return try {
            // The selection is fixed to "query = ?", so selectionArgs must hold exactly the one
            // value bound to that placeholder. No sort order or cancellation signal is passed.
            client.query(
                uri,
                projection,
                "query = ?",
                selectionArgs,
                null, null
            )
        } catch (e: RemoteException) {
            // A RemoteException from the provider process is logged and turned into a null cursor
            // instead of propagating.
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    override fun c0(result: ConnectionResult) {
        (target as g_2)
            .c0(result)
    }

    override fun close() {
        (target as ContentProviderClient?)?.release()
    }

    /**
     * The task result is ignored; completion of any task just runs the wrapped action.
     */
    override fun dispatchEvent(task: TaskResult) {
        (target as Action).run()
    }

    override fun e(): Int {
        (target as K_2).run {
            return n - B()
        }
    }

    /**
     * Acts only when the insets differ from those already stored, so repeated dispatch of equal
     * insets causes no relayout.
     */
    override fun f(
        v: View,
        insets: j0_2
    ): j0_2 {
        val coordinatorLayout = target as CoordinatorLayout

        if (coordinatorLayout.E_3 != insets) {
            coordinatorLayout.E_3 = insets
            val hasTopInset = insets.d() > 0
            coordinatorLayout.F = hasTopInset
            // Drawing is skipped only when d() is zero and there is no background to paint.
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.background == null)
            val impl = insets.a
            if (!impl.m()) {
                var i = 0
                val c = coordinatorLayout.childCount
                while (i < c) {
                    val child: View = coordinatorLayout.getChildAt(i)
                    if (child.fitsSystemWindows &&
                        (child.layoutParams as androidx.coordinatorlayout.widget.e_2).a != null &&
                        impl.m()
                    ) {
                        break
                    }
                    i++
                }
            }
            // Relayout is requested so that children are measured against the newly stored insets.
            coordinatorLayout.requestLayout()
        }
        return insets
    }

    override fun g(child: View): Int {
        val lp = child.layoutParams as L_2
        target as K_2

        // Left edge minus the b offset and the left margin, for example left 100, b.left 8 and
        // leftMargin 4 give 88.
        return child.left - (child.layoutParams as L_2).b.left - lp.leftMargin
    }

    override fun getSupportedFeatures(): Array<String> {
        // Tells the WebView support library which boundary features this listener implements: the
        // message listener and array-buffer payloads.
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")

    }

    override fun h() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Always returns false, so the selection is never reported as handled here.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        (target as ActionMenuView).run {
            P?.let {
                (it as MenuClickListener).owner as Toolbar
            }
        }
        return false
    }

    override fun j(position: Int): View? {
        return (target as K_2).u(position)
    }

    override fun k(): Int {
        return (target as K_2).A()
    }

    override fun l(child: View): Int {
        val lp = child.layoutParams as L_2
        target as K_2

        // Mirror of g for the right edge: right plus the b offset plus the right margin, for
        // example 200 + 8 + 4 = 212.
        return (child.right +
                (child.layoutParams as L_2)
                    .b.right + (lp)
                    .rightMargin)
    }

    override fun onMenuClosed(menuBuilder: MenuModel) {
        target as ActionMenuView
    }

    fun addIfAbsent(view: RadioView) {
        (target as ArrayList<RadioView>).let {
            // Keeps the group free of duplicates; adding a view twice leaves the list unchanged.
            if (!it.contains(view)) {
                it.add(view)
            }
        }
    }

    override fun onItemSelected(pos: Int) {
        (target as TimeSelectorView).run {
            // pos indexes minuteOptions directly, so an index outside the list throws. Each entry
            // must be a Number.
            selectTime.minutes = (minuteOptions[pos] as Number).toInt()
        }
    }

    override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler
    ) {
        // The raw invocation handler is reflected onto the boundary interface before any field can
        // be read.
        val boundaryMessage =
            BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                WebMessageBoundaryInterface::class.java, message
            ) as WebMessageBoundaryInterface

        val supportMessagePorts =
            boundaryMessage.ports
        val platformPorts = arrayOfNulls<MessagePort>(
            supportMessagePorts.size
        )
        for (i in supportMessagePorts.indices) {
            val supportMessagePort =
                supportMessagePorts[i]
            val p = MessagePort()
            p.boundary = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                WebMessagePortBoundaryInterface::class.java,
                supportMessagePort
            ) as WebMessagePortBoundaryInterface
            platformPorts[i] = p
        }
        // With array-buffer support the payload type decides the constructor: 0 builds a string
        // message, 1 an ArrayBuffer message, and any other type yields null, which drops the
        // message. Without that support the legacy string data is used.
        val webMessage: WebMessage? =
            if (WebFeatures.messageArrayBuffer.isSupported()) {
                val payload =
                    BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                        WebMessagePayloadBoundaryInterface::class.java,
                        boundaryMessage.messagePayload
                    ) as WebMessagePayloadBoundaryInterface
                when (payload.type) {
                    0 -> WebMessage(payload.asString)
                    1 -> WebMessage(payload.asArrayBuffer)
                    else -> null
                }
            } else {
                WebMessage(boundaryMessage.data)
            }
        if (webMessage != null) {
            val replyBoundary =
                BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                    JsReplyProxyBoundaryInterface::class.java,
                    replyProxy
                ) as JsReplyProxyBoundaryInterface
            // getOrCreatePeer keeps one JsReplyProxy per boundary object, creating it only on the
            // first message.
            replyBoundary.getOrCreatePeer {
                JsReplyProxy(replyBoundary)
            } as JsReplyProxy

            (target as Sr).run {
                // Only string payloads are accepted here
                val dataType = webMessage.type
                // Only string messages are accepted. An ArrayBuffer message throws
                // IllegalStateException out of the callback instead of being ignored.
                if (dataType != 0) {
                    throw IllegalStateException(
                        "Wrong data accessor type detected. " +
                                (if (dataType != 0) (if (dataType != 1) "Unknown" else "ArrayBuffer") else "String") +
                                " expected, but got " + "String"
                    )
                }
                val messageString: String = webMessage.data as String
                try {
                    // The string must be JSON of the form
                    // {"method":"finishSession","data":{"adSessionId":"s1"}}. A missing method,
                    // data or adSessionId key throws JSONException, which is logged below.
                    val jsonMessage = JSONObject(messageString)
                    val type = jsonMessage.getString("method")
                    val data = jsonMessage.getJSONObject("data")
                    val adSessionId = data.getString("adSessionId")
                    val service = d as et

                    // Method names other than startSession and finishSession are ignored without
                    // error.
                    when (type) {
                        "startSession" -> {
                            service.a(
                                adSessionId
                            )
                        }
                        "finishSession" -> {
                            // Finishing an unknown session id does nothing. A known one has c()
                            // called and is then removed, so a second finish for "s1" is a no-op.
                            val session = service.d[adSessionId] as ct?
                            if (session != null) {
                                session.c()
                                service.d.remove(adSessionId)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    mh.n(
                        "Error parsing JS message in JavaScriptSessionService.",
                        e
                    )
                }
            }
        }
    }

    fun applyTypeface(tf: Typeface?) {
        (target as com.google.android.material.internal.b_2).let {
            // i(false) is called only when k accepts the typeface.
            if (it.k(tf)) {
                it.i(false)
            }
        }
    }

    fun showOptionsDialog(activity: FragmentActivity) {
        val context = (target as CardPresenter)
            .pContext

        // The dialog title comes from a string resource of the presenter's context. The callback
        // keeps both the activity and the dialog.
        val title = context.getString(2131624234)
        val dialog = ConfirmDialog(title, 5).apply {
            callback = OverlayPermissionCallback(activity, 1, this)
        }

        dialog.show(activity)
    }

    fun removeFragmentListener(fragment: androidx.fragment.app.h_2, listener: androidx.core.os.d) {
        // The flag is read under the listener's own lock; when it is set, the listener is left
        // registered and nothing else happens.
        val cancelled = synchronized(listener) {
            listener.a
        }
        if (cancelled) {
            return
        }
        (target as t_2).let {
            // Undoes addFragmentListener. Only when the fragment's last listener is removed is its
            // key dropped. If c is below 3, g and K are then called, with K given X's c or 0 when
            // X is null.
            val listeners = it.j[fragment] as HashSet<Any>?
            if (listeners != null && listeners.remove(listener)) {
                if (listeners.isEmpty()) {
                    it.j.remove(fragment)
                    if (fragment.c < 3) {
                        it.g(fragment)
                        val anim = fragment.X?.c ?: 0
                        it.K(anim, fragment)
                    }
                }
            }
        }
    }

    fun saveTimestamp(key: String) {
        (target as CardPresenter).emit(
            CrosshairSettings.sniperResetEvents,
            key
        )

        // The event is emitted before the timestamp is written. apply() writes asynchronously, so
        // a read right after this call may still see the old value.
        val currentTimeMillis = System.currentTimeMillis()

        PrefsHolder.sp.edit().apply {
            putLong(key, currentTimeMillis)
                .apply()
        }
    }

    fun addFragmentListener(fragment: androidx.fragment.app.h_2, listener: androidx.core.os.d) {
        (target as t_2).let {
            // putIfAbsent guarantees a set exists before the add below. Because the set is a
            // HashSet, registering the same listener twice stores it once.
            it.j
                .putIfAbsent(fragment, HashSet<Any>())
        }
        ((target as t_2).j[fragment] as HashSet<Any>).add(listener)
    }

    /**
     * A variable with a mapped entry resolves to that type through j_2(context). Otherwise the
     * variable is returned unchanged when it has no bounds, or when v_2.a holds and resolving
     * leaves the bounds equal. In every other case a new variable is built with the same
     * declaration and name and the resolved bounds.
     */
    fun resolveTypeVariable(variable: TypeVariable<*>, context: com.google.common.reflect.f_2): Type {
        val key = com.google.common.reflect.g_2(variable)

        ((target as ImmutableMap<Any, Any>)[key] as Type?)?.let {
            return com.google.common.reflect.j_2(context)
                .b(
                    it
                )
        } ?: run {
            val variableBounds = variable.bounds
            if (variableBounds.isEmpty()) {
                return variable
            }

            val bounds =
                com.google.common.reflect
                    .j_2(context)
                    .c(
                        variableBounds
                    )

            if (v_2.a &&
                variableBounds.contentEquals(
                    bounds
                )
            ) {
                return variable
            }

            return z_2.e(
                variable.genericDeclaration, variable.name, bounds
            )
        }
    }

    /**
     * A view outside the group is ignored. Otherwise every view is unchecked first, including the
     * selected one, and only then is the selected view checked, so exactly one ends up checked.
     */
    fun setSelectedView(selectedView: RadioView) {
        (target as ArrayList<RadioView>).let {
            if (!it.contains(selectedView)) {
                return
            }

            it.forEach { view ->
                view.setCheck(false)
            }

            selectedView.setCheck(true)
        }
    }

    fun setImageScaleType(img: ImageView.ScaleType?) {
        (target as NativeAdView).let {
            val delegate = it.d

            // A null scale type or a missing delegate results in no call. A remote failure is
            // logged, not thrown.
            if (img != null) {
                try {
                    if (delegate != null) {
                        delegate.Z0(ValueWrapper(img))
                    }
                } catch (e: RemoteException) {
                    AdsLog.error("Unable to call setMediaViewImageScaleType on delegate", e)
                }
            }
        }
    }

    fun handleOverlayEvent(iw: Iw) {
        (target as com.google.android.gms.ads.internal.overlay.m_2).run {
            val url = iw.b

            // The url from the event replaces d only when it is non-empty and the s8.mc flag is
            // false.
            if (!TextUtils.isEmpty(url) && !(ClientSettings.instance.flags.get(s8.mc) as Boolean)) {
                d = url
            }

            when (iw.a) {
                // Open
                8152 -> {
                    val data = HashMap<String, String>()
                    f("onLMDOverlayOpened", data)
                }

                // Click
                8153 -> {
                    val data = HashMap<String, String>()
                    f("onLMDOverlayClicked", data)
                }

                // Close
                8155 -> {
                    val data = HashMap<String, String>()
                    f("onLMDOverlayClose", data)
                }

                // Clears d, f and c without reporting any event.
                8157 -> {
                    d = null
                    f = null
                    c = false
                }

                // Codes 8160 to 8162 each report a failed open, with the code itself as the error,
                // for example "8161".
                8160 -> {
                    val data = HashMap<String, String>()
                    data["error"] = iw.a.toString()
                    f("onLMDOverlayFailedToOpen", data)
                }

                8161 -> {
                    val data = HashMap<String, String>()
                    data["error"] = iw.a.toString()
                    f("onLMDOverlayFailedToOpen", data)
                }

                8162 -> {
                    val data = HashMap<String, String>()
                    data["error"] = iw.a.toString()
                    f("onLMDOverlayFailedToOpen", data)
                }
            }
        }
    }

    override fun zza(): Any? {
        // Kind 24 wraps the target's c in a new c_2. Every other kind delegates to the target,
        // which must be non-null or IllegalStateException is thrown.
        when (kind) {
            24 -> {
                (target as com.google.android.gms.internal.consent_sdk.b_2).let {
                    return com.google.android.gms.internal.consent_sdk.c_2(
                        it.c as com.google.android.gms.internal.consent_sdk.b_2
                    )
                }
            }
            else -> {
                val provider = target as C_2? ?: throw IllegalStateException()
                return provider.zza()
            }
        }
    }

    override fun zza_5(): N_2 {
        // Calls K3 with the target's f, the banner format name and an empty Bundle. It then
        // returns X.b() as a future, leaving the other arguments null or zero.
        return (target as com.google.android.gms.ads.nonagon.signalgeneration.j_2).run {
            K3(
                f,
                null,
                AdFormat.BANNER.name,
                null,
                null,
                0,
                null,
                Bundle(),
                null
            ).X.b() as N_2
        }
    }

}
