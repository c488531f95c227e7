package crosshair

import app.crosshair.prefs.IdAllocator

/** View types of the crosshair lists: the colour item takes the second allocated id. */
object ItemTypes {
    val COLOR = IdAllocator.colorType
}
