// Stand-in for the Google Mobile Ads SDK's request parameter builder.
package adsclient

class RequestParamsBuilder {
    val testDevices: Any = HashSet<String>()
}
