// Stand-in for the Google Mobile Ads SDK's client API registry.
package adsclient

class ClientApiRegistry {
    val clientFactory = Any()

    companion object {
        val instance = ClientApiRegistry()
    }
}
