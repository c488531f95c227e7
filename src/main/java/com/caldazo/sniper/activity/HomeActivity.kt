/*
 * Runs the main crosshair screen. onCreate builds the floating crosshair and control overlays in
 * OverlayController once, then applies the saved style, colour, alpha, scale and offset to the
 * crosshair on every creation. It also wires the buttons, seek bars and state observers, and binds
 * a banner presenter supplied by SniperApp. OverlayController's fields persist across activity
 * instances, so the one-time setup is guarded by defaultX still being 0. startActivityWithAd opens
 * another screen, showing AdManager's cached interstitial first when an ad service exists and the
 * ad qualifies; otherwise it requests a new ad and opens the screen at once.
 */
package com.caldazo.sniper.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.os.RemoteException
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import callback.AdCallbackHolder
import com.caldazo.ads.AdManager
import com.caldazo.sniper.R
import com.caldazo.sniper.SniperApp
import com.caldazo.walkr.base.ThemeActivity
import com.caldazo.walkr.presenter.PresenterHost
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import com.caldazo.walkr.view.FloatingView
import com.google.android.gms.internal.ads.Ka
import com.google.android.gms.internal.ads.iJ
import app.crosshair.prefs.CrosshairSettings
import app.crosshair.prefs.StyleBean
import app.home.BindingAction
import java.lang.reflect.Method
import java.util.Date
import com.caldazo.walkr.view.ViewTypes
import adsutil.AdsLog
import app.model.ModelData
import overlay.OverlayClickListener
import overlay.OverlayController
import overlay.ThemeStyles
import remote.ContentCallbackProxy
import app.home.CardMargins
import theming.AppContext
import ui.CrosshairClickListener
import app.crosshair.ui.CrosshairSeekBarListener
import ui.LaunchAction

@SuppressLint("SetTextI18n")
class HomeActivity : ThemeActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun getThemeIndex(): Int {
        return AppContext.themeIndex
    }

    val movePadListener = OverlayClickListener(4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These are reassigned on every onCreate, so overlay code uses this activity's window
        // manager together with the application context.
        OverlayController.windowManager = getWindowManager()
        OverlayController.context = getApplicationContext()
        // defaultX stays 0 only until this block has run, so the overlay views are created once
        // and later HomeActivity instances reuse them.
        if (OverlayController.defaultX == 0) {
            val defaultDisplay: Display = OverlayController.windowManager.getDefaultDisplay()
            val metrics: DisplayMetrics = DisplayMetrics()
            defaultDisplay.getMetrics(metrics)
            OverlayController.defaultX = metrics.widthPixels
            OverlayController.defaultY = metrics.heightPixels
            try {
                val size: Point = Point()
                // getRealSize is looked up by reflection. If the lookup or the call throws, the
                // size already taken from the display metrics is kept.
                val getRealSize: Method = Display::class.java.getMethod("getRealSize", Point::class.java)
                getRealSize.invoke(defaultDisplay, size)
                OverlayController.defaultX = size.x
                OverlayController.defaultY = size.y
            } catch (e: Exception) {
                // getRealSize unavailable; keep the metrics size
            }
            // Halving turns the screen size into its centre point. For example, 1080x2340 gives an
            // origin of 540,1170.
            OverlayController.defaultX /= 2
            OverlayController.defaultY /= 2
            OverlayController.floatingSniperView = FloatingView(OverlayController.context)
            val sniperView: View = LayoutInflater.from(OverlayController.context).inflate(R.layout.sniper_view, null)
            OverlayController.floatingSniperView.setContentView(sniperView)
            // The crosshair stays fixed and clickable, while the control panel is draggable and
            // starts at 0,0.
            OverlayController.floatingSniperView.setDraggable(false)
            OverlayController.floatingSniperView.setIsClickable(true)
            OverlayController.floatingSniperView.setMoveDirection(FloatingView.MoveDirection.DIRECTION_CENTER)
            OverlayController.floatingSniperView.setOrigin(OverlayController.defaultX, OverlayController.defaultY)
            sniperView.findViewById<View>(R.id.iv_icon).setOnClickListener(OverlayClickListener(0))
            OverlayController.floatingCtrlView = FloatingView(OverlayController.context)
            val controlView: View = LayoutInflater.from(OverlayController.context).inflate(R.layout.control, null)
            OverlayController.floatingCtrlView.setContentView(controlView)
            OverlayController.floatingCtrlView.setDraggable(true)
            OverlayController.floatingCtrlView.setIsClickable(true)
            OverlayController.floatingCtrlView.setMoveDirection(FloatingView.MoveDirection.DIRECTION_NONE)
            OverlayController.floatingCtrlView.setOrigin(0, 0)
            controlView.findViewById<View>(R.id.iv_close_control).setOnClickListener(OverlayClickListener(1))
            // This base size is multiplied by the saved scale percentage each time onCreate runs.
            OverlayController.iconBaseSize = iJ.a(1, 40f)
        }

        //init overlay params & views
        val style: StyleBean = ThemeStyles.findStyle(CrosshairSettings.getCrosshairStyle())
        // This part runs on every onCreate, so saved settings are reapplied even when the overlay
        // views already exist.
        OverlayController.floatingSniperView.findViewById<ThemeIcon>(R.id.iv_icon).setImageResId(style.resId)
        val color: Int = CrosshairSettings.getCrosshairColor()
        OverlayController.floatingSniperView.findViewById<ThemeIcon>(R.id.iv_icon).setFixedColor(color)
        // Alpha and scale are stored as percentages. An alpha of 60 gives 0.6f, and with an
        // iconBaseSize of 100, a scale of 150 gives a 150 by 150 icon.
        val alpha: Float = CrosshairSettings.getCrosshairAlpha().toFloat() / 100
        OverlayController.floatingSniperView.setAlpha(alpha)
        val scale: Float = CrosshairSettings.getCrosshairScale().toFloat() / 100
        val icon: View = OverlayController.floatingSniperView.findViewById(R.id.iv_icon)
        val layoutParams: ViewGroup.LayoutParams = icon.getLayoutParams()
        layoutParams.height = (OverlayController.iconBaseSize * scale).toInt()
        layoutParams.width = (OverlayController.iconBaseSize * scale).toInt()
        icon.setLayoutParams(layoutParams)
        val incrementX: Int = CrosshairSettings.getIncrementX()
        val incrementY: Int = CrosshairSettings.getIncrementY()
        // In landscape the halves swap roles: x starts from defaultY and y from defaultX, each
        // plus its saved increment. For example, defaults of 540,1170 with increments of 10 and
        // -20 give 1180,520 in landscape and 550,1150 in portrait.
        OverlayController.floatingSniperView.setOrigin(
            if (OverlayController.context
                    .getResources()
                    .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
            )
                OverlayController.defaultY + incrementX
            else OverlayController.defaultX + incrementX,
            if (OverlayController.context
                    .getResources()
                    .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
            )
                OverlayController.defaultX + incrementY
            else OverlayController.defaultY + incrementY
        )
        // updatePosition is called only when the crosshair is currently shown.
        if (OverlayController.isSniperShown()) {
            OverlayController.floatingSniperView.updatePosition()
        }

        // Clickability follows the saved setting and overrides the true set during the first-time
        // setup.
        OverlayController.floatingSniperView.setIsClickable(CrosshairSettings.isCrosshairClickable())

        // Fall back to the first style when the selected one is locked and no longer unlocked
        if (CrosshairSettings.isOverlayPermissionGranted(this) &&
            ThemeStyles.findStyle(CrosshairSettings.getCrosshairStyle()).isLock &&
            !CrosshairSettings.isKeyWithinDay(CrosshairSettings.getCrosshairStyle())
        ) {
            // Indexing entry 0 requires ThemeStyles.styles to be non-empty. The reset happens only
            // when the overlay permission is granted, the saved style is locked and isKeyWithinDay
            // is false for its key.
            CrosshairSettings.setCrosshairStyle(ThemeStyles.styles[0].key)
        }

        //init click events
        findViewById<View>(R.id.ic_floating_switch).setOnClickListener(OverlayClickListener(5))
        // The three buttons get CrosshairClickListener instances with modes 0, 1 and 2, each
        // holding this activity.
        findViewById<View>(R.id.btn_crosshair_style)
            .setOnClickListener(CrosshairClickListener(this, 0))
        findViewById<View>(R.id.btn_style)
            .setOnClickListener(CrosshairClickListener(this, 1))
        findViewById<View>(R.id.btn_crosshair_color)
            .setOnClickListener(CrosshairClickListener(this, 2))
        val tvControlSwitch = findViewById<TextView>(R.id.tv_control_switch)
        // Each observed state from CrosshairSettings drives one view through a BindingAction.
        // These states are seeded from preferences when the application starts.
        observe(CrosshairSettings.overlayShown,
            BindingAction(tvControlSwitch, 4))
        val icStyle = findViewById<ThemeIcon>(R.id.ic_style)
        observe(CrosshairSettings.styleState,
            BindingAction(icStyle, 5))
        val crosshairColorBg = findViewById<ThemeRectRelativeLayout>(R.id.crosshair_color_bg)
        observe(CrosshairSettings.colorState,
            BindingAction(crosshairColorBg, 6))
        // All five move buttons share the single movePadListener instance.
        findViewById<View>(R.id.btn_left).setOnClickListener(movePadListener)
        findViewById<View>(R.id.btn_right).setOnClickListener(movePadListener)
        findViewById<View>(R.id.btn_up).setOnClickListener(movePadListener)
        findViewById<View>(R.id.btn_down).setOnClickListener(movePadListener)
        findViewById<View>(R.id.btn_reposition).setOnClickListener(movePadListener)

        //init bars
        val seekbarScale = findViewById<SeekBar>(R.id.sb_crosshair_style)
        val tvScale = findViewById<ThemeTextView>(R.id.tv_style)
        val scaleValue = CrosshairSettings.getCrosshairScale()
        // Each seek bar starts at its saved percentage, and its label shows that value with a
        // percent sign, so 80 shows "80%". The scale bar's listener uses mode 1 and the alpha
        // bar's uses mode 0.
        seekbarScale.progress = scaleValue
        tvScale.setText(scaleValue.toString() + "%")
        seekbarScale.setOnSeekBarChangeListener(CrosshairSeekBarListener(tvScale, this, 1))
        val seekbarAlpha = findViewById<SeekBar>(R.id.sb_crosshair_color)
        val tvAlpha = findViewById<ThemeTextView>(R.id.tv_color)
        val alphaValue = CrosshairSettings.getCrosshairAlpha()
        seekbarAlpha.progress = alphaValue
        tvAlpha.setText(alphaValue.toString() + "%")
        seekbarAlpha.setOnSeekBarChangeListener(CrosshairSeekBarListener(tvAlpha, this, 0))

        val bannerHolder = findViewById<View>(R.id.banner_ad)
        val presenterHost = PresenterHost(bannerHolder)
        // createHomeBannerPresenter is open in SniperApp, so a subclass can supply a different
        // banner. The presenter is bound with a BANNER ModelData carrying three margins, each
        // iJ.a(1, 16f).
        presenterHost.addPresenter(SniperApp.instance.createHomeBannerPresenter())
        presenterHost.bindAll(ModelData(ViewTypes.BANNER,
            CardMargins(iJ.a(1, 16f), iJ.a(1, 16f), iJ.a(1, 16f))))
    }

    /**
     * Opens activityClass, showing an interstitial ad first when the conditions below allow it.
     */
    fun startActivityWithAd(activityClass: Class<*>) {
        val intent = Intent(this, activityClass)
        // createAdService is called on every launch. A null result means no ad logic applies and
        // the screen starts directly.
        if (SniperApp.instance.createAdService() != null) {
            // LaunchAction wraps the intent. It is invoked directly when no ad is shown, or handed
            // through AdCallbackHolder to the content callback when one is.
            val listener = LaunchAction(this, intent)
            val callback = AdCallbackHolder()
            callback.callback = listener
            // Both elapsed times are in milliseconds since the epoch, since
            // System.currentTimeMillis and Date().time use the same clock.
            val sinceLastShow = System.currentTimeMillis() - AdManager.lastShowTime
            val sinceLoad = Date().time - AdManager.interstitialLoadTime
            val interstitialAd = AdManager.interstitialAd
            // Show the loaded ad only if it is under 4 hours old and none was shown in the last 5 minutes
            if (interstitialAd != null && sinceLoad < 14400000L && sinceLastShow > 300000L) {
                val contentCallback = com.google.ads.mediation.d(callback)
                try {
                    (interstitialAd as Ka).c?.setContentCallback(ContentCallbackProxy(contentCallback))
                } catch (e: RemoteException) {
                    // A failed remote call is logged, and the screen opens at once without the ad.
                    AdsLog.warn("#007 Could not call remote method.", e)
                    listener.invoke()
                    return
                }
                AdManager.interstitialAd?.b(this)
            } else {
                // With no cached ad, an ad loaded too long ago, or one shown too recently, a new
                // load is requested and the screen opens without waiting for it.
                AdManager.loadInterstitial("ca-app-pub-0000000000000000/0000000000")
                listener.invoke()
            }
        } else {
            // Without an ad service the target screen starts directly.
            startActivity(intent)
        }
    }

    companion object {
        const val DEFAULT_STATE: Int = 0x0
    }
}
