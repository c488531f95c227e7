// Stand-in for the Google Mobile Ads SDK's client flag store; every flag is off.
package adsclient

class ClientSettings {
    val flags = Flags()

    class Flags {
        fun get(flag: Any): Any = false
    }

    companion object {
        val instance = ClientSettings()
    }
}
