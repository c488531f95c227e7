package functions

/** A callback that takes nothing and returns a value. */
interface ThemeAction : () -> Any
