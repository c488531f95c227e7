/*
 * Runs a launch screen that tries to show a full-screen ad and then moves on to the main screen.
 * onCreate registers AdManager once and points AdManager.currentActivity at this screen. It then
 * arms a three-second timeout and submits a consent update. initAds does the SDK setup once per
 * process and then hands control to AdManager.showInterstitial. skipToMainScreen clears that
 * shared state and the timeout before finishing.
 */
package com.caldazo.ads

import ads.ActivityTracker
import ads.InitCompleteListener
import adsclient.ClientSettings
import adsclient.InitRunnable
import adsclient.InitStatusCallback
import adsclient.PreloadClient
import adsclient.SettingsManager
import adsutil.AdsExecutors
import adsutil.AdsLog
import consent.ConsentRequest
import listeners.ConsentInfoListener

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException

import androidx.lifecycle.ProcessLifecycleOwner

import com.caldazo.walkr.base.ThemeActivity
import com.google.android.gms.common.e_2
import com.google.android.gms.internal.ads.T8
import com.google.android.gms.internal.ads.pb
import com.google.android.gms.internal.ads.s8
import com.google.android.gms.internal.consent_sdk.C_2
import com.google.android.gms.internal.consent_sdk.G
import com.google.android.gms.internal.consent_sdk.K_2
import com.google.android.gms.internal.consent_sdk.u_2

class AdActivity : ThemeActivity() {

	var adRequested = false
	/**
	 * Main-thread handler whose only posted work is the timeout; AdManager.showAppOpenAd also
	 * clears it through currentActivity.
	 */
	val mainHandler = Handler(Looper.getMainLooper())

	override fun getLayoutId() = R.layout.activity_ad
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Register the activity tracker and the ad manager only once
		if (!ActivityTracker.registered) {
			// The flag is set before registering, so a later onCreate does not add the shared
			// tracker or the ad manager a second time.
			ActivityTracker.registered = true
			application.registerActivityLifecycleCallbacks(ActivityTracker)
			application.registerActivityLifecycleCallbacks(AdManager)
		}
		// Runs on every onCreate; LifecycleRegistry ignores an observer that is already added, so
		// AdManager is observed once.
		ProcessLifecycleOwner.get().lifecycle.addObserver(AdManager)

		// AdManager reaches this screen through currentActivity to cancel the timeout and call
		// skipToMainScreen; activityFinishing is reset because an earlier screen may have left it
		// true.
		AdManager.currentActivity = this
		AdManager.activityFinishing = false

		if (!(AdManager.adsEnabledCheck.invoke() as Boolean)) {
			skipToMainScreen()
			return
		}

		// Safety net: leave this screen after 3 seconds
		mainHandler.postDelayed({ skipToMainScreen() }, 3000L)

		// Refresh the consent information before any ad is requested
		val consentInfo = (com.google.android.gms.internal.consent_sdk.b_2.b(this).w as C_2).zza() as G
		val requestBuilder = e_2()
		val consentParams = ConsentRequest(requestBuilder)
		val successListener = ConsentInfoListener(consentInfo, this)
		val failureListener = ConsentInfoListener(consentInfo, this)
		synchronized(consentInfo.d) {
			consentInfo.e = true
		}
		val consentManager = consentInfo.b
		val updateTask = K_2(consentManager, this, consentParams, successListener, failureListener)
		(consentManager.f as u_2).execute(updateTask)
		// onCreate calls initAds only when consentInfo.a() is already true; adRequested turns
		// every later call on this screen into a no-op.
		if (consentInfo.a()) {
			initAds()
		}
	}

	fun initAds() {
		if (adRequested) return
		adRequested = true
		val app: Context = application
		// Mobile Ads SDK start-up, done once per process
		run setup@{
			// getAndSet lets only the first screen in the process run the setup; later screens go
			// straight to showInterstitial, which only records a pending show if the SDK is not
			// ready.
			if (!AdManager.initStarted.getAndSet(true)) {
				val applicationContext = app.applicationContext
				AdManager.appContext = applicationContext
				val listener = InitCompleteListener()
				val settingManager = SettingsManager.getInstance()
				synchronized(settingManager.initLock) {
					// A caller that finds setup in progress queues its listener, and one that
					// finds it finished gets the status at once; only the first caller marks it in
					// progress and goes on.
					if (settingManager.isInitializing) {
						settingManager.pendingListeners.add(listener)
						return@setup
					}
					if (settingManager.isInitialized) {
						InitCompleteListener.onComplete(settingManager.getInitStatus())
						return@setup
					}
					settingManager.isInitializing = true
					settingManager.pendingListeners.add(listener)
				}
				if (applicationContext == null) {
					throw IllegalArgumentException("Context cannot be null.")
				}
				synchronized(settingManager.serviceLock) {
					try {
						settingManager.bindClient(applicationContext)
						settingManager.client.setInitializationCallback(InitStatusCallback(settingManager))
						settingManager.client.setAdapterCreator(pb())
					} catch (e: RemoteException) {
						AdsLog.warn("MobileAdsSettingManager initialization failed", e)
					}
					s8.a(applicationContext)
					// Initialization runs on the background executor when T8.a and flag s8.Vb are
					// on, on the load executor when only T8.b and the flag are on, and otherwise
					// on the calling thread, the main thread here.
					run dispatch@{
						if (T8.a.r() as Boolean) {
							val flag = s8.Vb
							if (ClientSettings.instance.flags.get(flag) as Boolean) {
								AdsLog.debug("Initializing on bg thread")
								AdsExecutors.bgExecutor.execute(InitRunnable(settingManager, 1))
								return@dispatch
							}
						}
						if (T8.b.r() as Boolean) {
							val flag = s8.Vb
							if (ClientSettings.instance.flags.get(flag) as Boolean) {
								AdsExecutors.loadExecutor.execute(InitRunnable(settingManager, 0))
							} else {
								AdsLog.debug("Initializing on calling thread")
								settingManager.runInitialization()
							}
						} else {
							AdsLog.debug("Initializing on calling thread")
							settingManager.runInitialization()
						}
					}
					PreloadClient(applicationContext)
					PreloadClient(applicationContext)
					PreloadClient(applicationContext)
				}
			}
		}
		AdManager.showInterstitial()
	}

	override fun onDestroy() {
		// A screen left another way (back) drops its pending timeout, so it does not start the
		// main screen later.
		mainHandler.removeCallbacksAndMessages(null)
		super.onDestroy()
	}

	fun skipToMainScreen() {
		AdManager.activityFinishing = true
		AdManager.currentActivity = null
		mainHandler.removeCallbacksAndMessages(null)
		// Counts tracked screens whose class name contains com.caldazo; if this screen is the only
		// one, the main screen is started, otherwise finishing returns to those already open;
		// mainActivityClass must be set first.
		val caldazoActivityCount = ActivityTracker.activities.count { it.javaClass.name.contains("com.caldazo") }
		if (caldazoActivityCount <= 1) {
			startActivity(Intent(this, AdManager.mainActivityClass!!))
		}
		finish()
	}
}
