/*
 * The list is mutable and always starts with exactly one presenter, so it is never empty at
 * creation.
 */
package com.caldazo.walkr.presenter

/** The presenters bound to one view, in the order they were added. */
class PresenterList(first: Presenter) {
    val presenters = arrayListOf(first)
}
