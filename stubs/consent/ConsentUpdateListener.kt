// Stand-in for the consent SDK's consent-info update success and failure listeners.
package consent

interface ConsentUpdateListener {
    fun onConsentInfoUpdateSuccess()

    /**
     * Failure carries a plain string here, while the UMP SDK's failure listener receives a
     * FormError.
     */
    fun onConsentInfoUpdateFailure(error: String)
}
