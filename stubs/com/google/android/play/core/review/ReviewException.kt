// Stand-in for Play in-app review's ReviewException.
package com.google.android.play.core.review

class ReviewException(val errorCode: Int) : Exception("Review error $errorCode")
