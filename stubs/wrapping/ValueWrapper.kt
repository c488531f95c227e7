// Stand-in for Google Play services' ObjectWrapper.
package wrapping

class ValueWrapper(val value: Any?)
