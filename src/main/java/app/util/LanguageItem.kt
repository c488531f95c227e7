package app.util

/** A language the sheet offers: its code and the label shown. */
class LanguageItem {
    var code = ""
    var label = ""
}
