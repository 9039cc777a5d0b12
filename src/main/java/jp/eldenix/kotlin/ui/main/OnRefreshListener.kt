/*
 * Declares a single no-argument callback that implementers use to react to a refresh.
 */
package jp.eldenix.kotlin.ui.main

interface OnRefreshListener {

    fun onRefresh()
}
