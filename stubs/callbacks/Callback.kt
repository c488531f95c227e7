// Stand-in for an AndroidX callback marker interface.
package callbacks

interface Callback
