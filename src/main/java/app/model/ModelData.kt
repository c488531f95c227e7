/*
 * Carries a numeric type and up to three untyped arguments, all null by default.
 */
package app.model

data class ModelData(
    val type: Int,
    val firstArg: Any? = null,
    val secondArg: Any? = null,
    val thirdArg: Any? = null,
) {
    override fun toString(): String =
        "Model(type=$type, arg1=$firstArg, arg2=$secondArg, arg3=$thirdArg)"
}
