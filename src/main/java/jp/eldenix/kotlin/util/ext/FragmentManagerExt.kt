/*
 * Runs the block with a fresh transaction as its receiver, then commits it.
 */
package jp.eldenix.kotlin.util.ext

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction

fun FragmentManager.inTransaction(func: FragmentTransaction.() -> Unit) {
  val fragmentTransaction = beginTransaction()
  fragmentTransaction.func()
  fragmentTransaction.commit()
}
