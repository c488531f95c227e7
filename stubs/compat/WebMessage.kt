// Stand-in for AndroidX webkit's WebMessageCompat: type 0 holds a string, 1 an array buffer.
package compat

class WebMessage private constructor(val data: Any?, val type: Int) {
    constructor(data: String?) : this(data, 0)

    constructor(data: ByteArray) : this(data, 1)
}
