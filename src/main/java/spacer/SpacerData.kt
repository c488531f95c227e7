package spacer

import app.common.DividerBean

/** A blank row of the given height in pixels: a divider with its band hidden and no line. */
class SpacerData(height: Int) : DividerBean(height)
