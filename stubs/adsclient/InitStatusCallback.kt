// Stand-in for the Google Mobile Ads SDK's initialization callback binder.
package adsclient

class InitStatusCallback(val manager: SettingsManager)
