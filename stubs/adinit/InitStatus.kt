// Stand-in for the Google Mobile Ads SDK's InitializationStatus.
package adinit

class InitStatus(val ready: Boolean)
