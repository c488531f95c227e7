/*
 * Keeps process-wide ad state and decides whether native, rewarded, app-open and interstitial
 * loads and shows may go ahead. Loads asked for before sdkInitialized is true are queued in the
 * pending lists instead, and showInterstitial records pendingInterstitialShow. Allowed requests
 * pass rate limits kept in shared preferences under keys made of the unit id plus a suffix, so
 * each unit has its own counters. AdActivity calls showInterstitial, which either starts an
 * interstitial load or goes on to showAppOpenAd. That method either passes the current screen to
 * interstitialAd or sends the screen on through skipToMainScreen.
 */
package com.caldazo.ads

import functions.ThemeAction

import adload.LoadCallback

import adrequest.NativeLoader
import adsdk.LoadRequest
import adsdk.LoadRequestBuilder

import ads.AppOpenLoadCallback
import ads.BannerAdPresenter
import ads.FullScreenAdCallback
import ads.InterstitialLoadCallback
import ads.NativeAdRequest
import ads.RewardedAdLoadCallback
import ads.UnitAdRequest

import adsclient.AdListenerWrapper
import adsclient.ClientApiRegistry
import adsclient.ClientSettings
import adsclient.FallbackLoader
import adsclient.FallbackLoaderStub
import adsclient.LoaderBuilderClient
import adsclient.LoaderBuilderTask
import adsclient.RequestParams
import adsclient.RequestParamsBuilder
import adsclient.RequestParcelFactory

import adsutil.AdsExecutors
import adsutil.AdsLog

import theming.AppContext

import app.settings.ReviewAdInsetsListener

import presenter.AdViewBinder

import reward.RewardAd

import tasks.LoadTask

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.edit
import androidx.lifecycle.DefaultLifecycleObserver

import com.caldazo.walkr.sheet.SheetSupplier
import com.google.android.gms.internal.ads.R6
import com.google.android.gms.internal.ads.T8
import com.google.android.gms.internal.ads.Z9
import com.google.android.gms.internal.ads.md
import com.google.android.gms.internal.ads.pb
import com.google.android.gms.internal.ads.s8
import com.google.android.gms.internal.ads.xm

import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Process-wide holder for loaded ads, queued requests and rate limits. The limits are persisted in
 * the "com_caldazo_ads" preferences, so they survive restarts.
 */
@SuppressLint("StaticFieldLeak", "VisibleForTests", "MissingPermission")
object AdManager : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
	var interstitialAd: R6? = null
	var interstitialLoadTime: Long = 0
	var interstitialLoadCallback: LoadCallback? = null
	var appOpenAd: md? = null
	var appOpenLoadTime: Long = 0
	var rewardedAd: RewardAd? = null
	var rewardedLoadTime: Long = 0
	var lastShowTime: Long = 0
	var adViewBinder: AdViewBinder? = null
	var mainActivityClass: Class<*>? = null
	/**
	 * Set by AdActivity.onCreate and cleared by skipToMainScreen, so once a screen has left, skip
	 * calls made through this field do nothing.
	 */
	var currentActivity: AdActivity? = null
	var activityFinishing = false
	var openAdInProgress = false
	// Persisted daily cap and cooldown for app-open ad shows
	private const val PREF_KEY_OPEN_AD_LAST_REQUEST = "key_open_ad_last_request_time"
	private const val PREF_KEY_OPEN_AD_DAY_REQUEST_TIME = "key_open_ad_day_request_time"
	private const val PREF_KEY_OPEN_AD_DAY_REQUEST_COUNT = "key_open_ad_day_request_count"
	// Whether an ad is currently being displayed
	var adShowing = false

	// Per-ad-unit rate limiting constants
	private const val REQUEST_COOLDOWN_MS = 10 * 60_000L
	/**
	 * loadNativeAd uses a 10-minute (600,000 ms) burst that admits 6 requests and a 24-hour window
	 * that admits 30; loadRewardedAd shares the daily cap but has its own burst size.
	 */
	private const val REQUEST_MAX_PER_DURATION = 6
	private const val REQUEST_MAX_PER_DAY = 30

	// Minimum gap between two shows of the same reward ad
	private const val REWARD_SHOW_COOLDOWN_MS = 5 * 60_000L
	private const val REWARD_SHOW_DAY_REQUEST_TIME = "_reward_show_day_time"
	private const val REWARD_SHOW_DAY_REQUEST_COUNT = "_reward_show_day_count"

	private const val PREF_KEY_REWARD_AD_LAST_SHOW_TIME = "_reward_show_last_time"

	// 记录广告显示时间
	fun recordRewardShown(unitId: String) {
		val prefs = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		prefs.edit { putLong(unitId + PREF_KEY_REWARD_AD_LAST_SHOW_TIME, System.currentTimeMillis()) }
	}

	// 检查广告加载判定CD
	fun isRewardCooldownOver(name: String): Boolean {
		val prefs = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		val lastShowTime = prefs.getLong(name + PREF_KEY_REWARD_AD_LAST_SHOW_TIME, 0L)
		// A unit with no recorded show reads 0, so the check passes; the comparison is strict, so
		// exactly 300,000 ms after a show still counts as cooling down.
		return System.currentTimeMillis() - lastShowTime > REWARD_SHOW_COOLDOWN_MS
	}

	// Enforce the daily cap for reward ad requests.
	// Returns true if the request is allowed, false if rate-limited.
	fun canShowRewardAd(unitId: String): Boolean {
		val prefs = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		val lastRequestTime = prefs.getLong(unitId + REWARD_SHOW_DAY_REQUEST_TIME, 0L)
		val now = System.currentTimeMillis()

		// Check 24h daily cap
		if (now - lastRequestTime >= TimeUnit.DAYS.toMillis(1)) {
			// A new day: reset the counter
			prefs.edit { putLong(unitId + REWARD_SHOW_DAY_REQUEST_TIME, now) }
			prefs.edit { putInt(unitId + REWARD_SHOW_DAY_REQUEST_COUNT, 0) }
		} else if (prefs.getInt(unitId + REWARD_SHOW_DAY_REQUEST_COUNT, 0) >= REQUEST_MAX_PER_DAY) {
			// Only reads the count; incrementRewardShowCount is the separate step that raises it.
			// The window runs 24 hours from its stored start, not a calendar day.
			return false
		}
		return true
	}

	fun incrementRewardShowCount(unitId: String) {
		val prefs = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		val dailyCount = prefs.getInt(unitId + REWARD_SHOW_DAY_REQUEST_COUNT, 0)
		// Does not touch the window start; only canShowRewardAd opens a new window and zeroes this
		// count.
		prefs.edit { putInt(unitId + REWARD_SHOW_DAY_REQUEST_COUNT, dailyCount + 1) }
	}

	var appContext: Context = AppContext.app
	private const val PREF_NAME = "com_caldazo_ads"
	/**
	 * initStarted guards the one-time setup in AdActivity.initAds; sdkInitialized decides whether
	 * native, rewarded and app-open loads and showInterstitial act or only queue.
	 */
	val initStarted = AtomicBoolean(false)
	val sdkInitialized = AtomicBoolean(false)

	// Set when showInterstitial() runs before the SDK is ready
	var pendingInterstitialShow = false

	// Ad requests queued until the SDK is ready
	val pendingNativeRequests = ArrayList<NativeAdRequest>()
	/**
	 * Unlike pendingNativeRequests, the rewarded and app-open lists are checked for the unit id
	 * before adding, so each holds a unit id at most once.
	 */
	val pendingAppOpenRequests = ArrayList<UnitAdRequest>()
	val pendingSecondaryRequests = ArrayList<UnitAdRequest>()
	val pendingRewardedRequests = ArrayList<UnitAdRequest>()

	var adsEnabledCheck: ThemeAction = SheetSupplier(2)

	var interstitialUnitId = ""

	// Loads a native ad into parent, rate-limited per unit id
	fun loadNativeAd(
		context: Context,
		parent: ViewGroup,
		unitId: String,
		type: Int,
		listener: xm,
	) {
		// Before the SDK is ready the request is only queued, with no rate check and no change to
		// parent.
		if (!sdkInitialized.get()) {
			val request = NativeAdRequest(parent, unitId, type, listener)
			request.parent = parent
			request.unitId = unitId
			request.type = type
			request.listener = listener
			pendingNativeRequests.add(request)
			return
		}
		val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		val lastRequestTime = prefs.getLong(unitId + "_last_request_time", 0L)
		val durationRequestCount = prefs.getInt(unitId + "_request_duration_count", 0)
		val dayRequestTime = prefs.getLong(unitId + "_request_day_time", 0L)
		val dayRequestCount = prefs.getInt(unitId + "_request_day_count", 0)
		val now = System.currentTimeMillis()

		// Example: a first request at t=0 opens both windows with counts 1 and 1. Requests at t=1
		// to 5 min raise the burst count to 6, so a seventh before t=10 min returns. One at t=11
		// min starts a new burst with count 1 and day count 7. The burst is timed from its first
		// request, and counts are written before loading, so failed loads still use the limit.
		if (now - dayRequestTime >= TimeUnit.DAYS.toMillis(1)) {
			prefs.edit { putLong(unitId + "_last_request_time", now) }
			prefs.edit { putLong(unitId + "_request_day_time", now) }
			prefs.edit { putInt(unitId + "_request_duration_count", 1) }
			prefs.edit { putInt(unitId + "_request_day_count", 1) }
		} else {
			if (dayRequestCount >= REQUEST_MAX_PER_DAY) return
			if (now - lastRequestTime < REQUEST_COOLDOWN_MS) {
				if (durationRequestCount >= REQUEST_MAX_PER_DURATION) return
				prefs.edit { putInt(unitId + "_request_duration_count", durationRequestCount + 1) }
				prefs.edit { putInt(unitId + "_request_day_count", dayRequestCount + 1) }
			} else {
				prefs.edit { putLong(unitId + "_last_request_time", now) }
				prefs.edit { putInt(unitId + "_request_duration_count", 1) }
				prefs.edit { putInt(unitId + "_request_day_count", dayRequestCount + 1) }
			}

		}

		// Only a request that passed the limit clears and hides parent; ReviewAdInsetsListener
		// gets adView and parent and is set as the native ad listener.
		parent.removeAllViews()
		parent.visibility = View.GONE

		val layoutId = if (type == 2) R.layout.ad_template_rect else R.layout.ad_template_sq
		val adView = LayoutInflater.from(context).inflate(layoutId, null) as TemplateView

		val clientFactory = ClientApiRegistry.instance.clientFactory
		val adapterCreator = pb()
		val builderClient = LoaderBuilderTask(clientFactory, context, unitId, adapterCreator).resolve(context, false) as LoaderBuilderClient
		val loadedListener = ReviewAdInsetsListener(adView, parent)
		try {
			builderClient.setNativeAdListener(Z9(loadedListener, 1))
		} catch (e: RemoteException) {
			AdsLog.warn("Failed to add google native ad listener", e)
		}
		try {
			builderClient.setAdListener(AdListenerWrapper(listener))
		} catch (e: RemoteException) {
			AdsLog.warn("Failed to set AdListener.", e)
		}
		// If building the loader fails, a loader around FallbackLoaderStub is used, so the code
		// below always has an adLoader to call.
		val adLoader: NativeLoader = try {
			NativeLoader(context, builderClient.build())
		} catch (e: RemoteException) {
			AdsLog.error("Failed to build AdLoader.", e)
			val stub = FallbackLoaderStub()
			NativeLoader(context, FallbackLoader(stub))
		}

		val paramsBuilder = RequestParamsBuilder()
		(paramsBuilder.testDevices as HashSet<String>).add("TEST_DEVICE_ID_PLACEHOLDER")
		val params = RequestParams(paramsBuilder)
		val loaderContext = adLoader.context
		s8.a(loaderContext)
		// When T8.c and flag s8.Wb are both on, loading moves to the load executor and the direct
		// load below is skipped.
		if (T8.c.r() as Boolean) {
			val flag = s8.Wb
			if (ClientSettings.instance.flags.get(flag) as Boolean) {
				AdsExecutors.loadExecutor.execute(LoadTask(adLoader, 2, params))
				return
			}
		}
		try {
			adLoader.client.load(RequestParcelFactory.create(loaderContext, params))
		} catch (e: RemoteException) {
			AdsLog.error("Failed to load ad.", e)
		}
	}

	fun loadRewardedAd(unitId: String) {
		if (!sdkInitialized.get()) {
			if (pendingRewardedRequests.none { it.unitId == unitId }) {
				val request = UnitAdRequest(unitId)
				request.unitId = unitId
				pendingRewardedRequests.add(request)
			}
			return
		}

		// A rewarded ad loaded less than 4 hours (14,400,000 ms) ago is kept, and no request is
		// counted.
		if (rewardedAd != null && Date().time - rewardedLoadTime < 3600 * 4 * 1000) return
		// Enforce rate limiting before treating any ad request
		val prefs = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
		val lastRequestTime = prefs.getLong(unitId + "_last_request_time", 0L)
		val durationRequestCount = prefs.getInt(unitId + "_request_duration_count", 0)
		val dayRequestTime = prefs.getLong(unitId + "_request_day_time", 0L)
		val dayRequestCount = prefs.getInt(unitId + "_request_day_count", 0)
		val now = System.currentTimeMillis()

		if (now - dayRequestTime >= TimeUnit.DAYS.toMillis(1)) {
			prefs.edit { putLong(unitId + "_last_request_time", now) }
			prefs.edit { putLong(unitId + "_request_day_time", now) }
			prefs.edit { putInt(unitId + "_request_duration_count", 1) }
			prefs.edit { putInt(unitId + "_request_day_count", 1) }
		} else {
			if (dayRequestCount >= REQUEST_MAX_PER_DAY) return
			// Same scheme as loadNativeAd with a 5-minute burst of up to 12; the keys and daily
			// cap are shared, so a unit id used for both kinds draws on one set of counters.
			if (now - lastRequestTime < 300_000L) {
				if (durationRequestCount >= 12) return
				prefs.edit { putInt(unitId + "_request_duration_count", durationRequestCount + 1) }
				prefs.edit { putInt(unitId + "_request_day_count", dayRequestCount + 1) }
			} else {
				prefs.edit { putLong(unitId + "_last_request_time", now) }
				prefs.edit { putInt(unitId + "_request_duration_count", 1) }
				prefs.edit { putInt(unitId + "_request_day_count", dayRequestCount + 1) }
			}
		}


		val adRequest = LoadRequest(LoadRequestBuilder(0))
		RewardAd.load(
			appContext,
			unitId,
			adRequest,
			RewardedAdLoadCallback())
	}

	/**
	 * The default is read at each call, so it follows the latest interstitialUnitId; each call
	 * replaces interstitialLoadCallback, passing 0 where showInterstitial passes 1.
	 */
	fun loadInterstitial(unitId: String = interstitialUnitId) {
		interstitialLoadCallback = InterstitialLoadCallback(0)
		val adRequest = LoadRequest(LoadRequestBuilder(0))
		R6.a(appContext,
			unitId,
			adRequest,
			interstitialLoadCallback!!)
	}

	fun showInterstitial() {
		if (!(adsEnabledCheck.invoke() as Boolean)) {
			currentActivity?.skipToMainScreen()
			return
		}
		if (!sdkInitialized.get()) {
			pendingInterstitialShow = true
			return
		}

		// A fresh interstitial goes straight to showAppOpenAd; otherwise a load starts and the
		// screen's timeout is left running.
		if (isInterstitialLoaded()) {
			showAppOpenAd()
		} else {
			interstitialLoadCallback = InterstitialLoadCallback(1)
			val adRequest = LoadRequest(LoadRequestBuilder(0))
			R6.a(appContext,
				interstitialUnitId,
				adRequest,
				interstitialLoadCallback!!)
		}
	}

	fun isInterstitialLoaded(): Boolean {
		val dateDifference: Long = Date().time - interstitialLoadTime
		// An ad whose load time is 0 or more than 4 hours old counts as not loaded.
		return interstitialAd != null && dateDifference < TimeUnit.HOURS.toMillis(4)
	}

	fun isAppOpenLoaded(): Boolean {
		val dateDifference: Long = Date().time - appOpenLoadTime
		return appOpenAd != null && dateDifference < TimeUnit.HOURS.toMillis(4)
	}

	fun loadAppOpenAd(context: Context, unitId: String) {
		if (!sdkInitialized.get()) {
			// SDK not ready yet; queue the request for later
			if (pendingAppOpenRequests.none { it.unitId == unitId }) {
				val request = UnitAdRequest(unitId)
				request.unitId = unitId
				pendingAppOpenRequests.add(request)
			}
			return
		}

		// Skip when the daily show cap for this unit is reached
		if (!canShowRewardAd(unitId)) return

		// Reaching here means canShowRewardAd allowed this unit id under the reward-show daily
		// window; this path adds nothing to that count.
		val adRequest = LoadRequest(LoadRequestBuilder(0))
		md.a(
			context,
			unitId,
			adRequest,
			AppOpenLoadCallback())
	}

	fun showAppOpenAd() {
		// Clears the three-second timeout first, so the branch below decides how the screen
		// leaves.
		currentActivity?.mainHandler?.removeCallbacksAndMessages(null)

		if (!(adsEnabledCheck.invoke() as Boolean)) {
			adShowing = false
			adViewBinder?.onAdSkipped()
			currentActivity?.skipToMainScreen()
			return
		}

		if (!openAdInProgress && isInterstitialLoaded()) {
			// Enforce rate limiting: at most 30 shows a day and one per minute
			val prefs = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
			val lastRequestTime = prefs.getLong(PREF_KEY_OPEN_AD_LAST_REQUEST, 0L)
			val dayRequestTime = prefs.getLong(PREF_KEY_OPEN_AD_DAY_REQUEST_TIME, 0L)
			val dayCount = prefs.getInt(PREF_KEY_OPEN_AD_DAY_REQUEST_COUNT, 0)
			val now = System.currentTimeMillis()

			// Example: after a show at t, a call at t+30 s is skipped by the 60,000 ms gap, and
			// one at t+61 s is recorded if the day count is under 30. A new window starts the
			// count at 1, counting this show.
			if (now - dayRequestTime >= TimeUnit.DAYS.toMillis(1)) {
				// New day: reset counter
				prefs.edit { putLong(PREF_KEY_OPEN_AD_LAST_REQUEST, now) }
				prefs.edit { putLong(PREF_KEY_OPEN_AD_DAY_REQUEST_TIME, now) }
				prefs.edit { putInt(PREF_KEY_OPEN_AD_DAY_REQUEST_COUNT, 1) }
			} else if (dayCount >= 30 || now - lastRequestTime < 60_000 * 1) {
				// Over the daily limit or shown less than a minute ago
				adShowing = false
				adViewBinder?.onAdSkipped()
				currentActivity?.skipToMainScreen()
				return
			} else {
				// Record this show
				prefs.edit { putLong(PREF_KEY_OPEN_AD_LAST_REQUEST, now) }
				prefs.edit {
					putInt(
						PREF_KEY_OPEN_AD_DAY_REQUEST_COUNT,
						dayCount + 1
					)
				}
			}

			val callback = FullScreenAdCallback()
			// The show is already recorded here, so with no current screen it still counts, no ad
			// receives a screen, and adShowing keeps its value.
			currentActivity?.let {
				val ad = interstitialAd
				if (ad != null) {
					ad.b.c = callback
				}
				if (ad != null) {
					ad.b(it)
				}
				adShowing = true
				// Hides the banner root while the full-screen ad is up; the cast throws if
				// presenter is not a BannerAdPresenter.
				adViewBinder?.let { binder ->
					val root = (binder.presenter as BannerAdPresenter).adRoot
					root.visibility = View.GONE
				}
			}
		} else {

			// With openAdInProgress set or no fresh interstitial, the screen leaves and a new
			// interstitial load starts for the next call.
			adShowing = false
			adViewBinder?.onAdSkipped()
			currentActivity?.skipToMainScreen()
			loadInterstitial()
		}
	}

	// ActivityLifecycleCallbacks
	override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
	override fun onActivityStarted(activity: Activity) {}
	override fun onActivityResumed(activity: Activity) {}
	override fun onActivityPaused(activity: Activity) {}
	override fun onActivityStopped(activity: Activity) {}
	override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
	override fun onActivityDestroyed(activity: Activity) {}
}
