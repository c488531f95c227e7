package functions

/** A callback that takes one value and returns a result (Unit for most). */
interface ClickAction : (Any?) -> Any
