package crosshair

import app.crosshair.prefs.IdAllocator

/** View types of the crosshair lists: the style item takes the first allocated id, the colour item the second. */
object ItemTypes {
    val STYLE = IdAllocator.firstId
    val COLOR = IdAllocator.secondId
}
