/*
 * Works like ObserveFlowBlock but takes an A0_2 event and uses ObserverAdapter mode 1. Collection
 * restarts each time the fragment returns to STARTED.
 */
package com.caldazo.walkr.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import functions.ClickAction
import kotlinx.coroutines.flow.A0_2

class ObserveStateFlowBlock(
  private val fragment: BaseFragment,
  private val event: A0_2,
  private val observer: ClickAction
) {
  suspend fun invoke() {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
      event.collect(ObserverAdapter(observer, 1))
    }
  }
}
