// Stand-in for the Google Mobile Ads SDK's request parameters.
package adsclient

class RequestParams(val builder: RequestParamsBuilder)
