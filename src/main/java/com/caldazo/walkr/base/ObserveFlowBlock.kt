/*
 * Collects the event only while the fragment is at least STARTED, passing each value to the
 * observer through ObserverAdapter with mode 0.
 */
package com.caldazo.walkr.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import functions.ClickAction
import kotlinx.coroutines.flow.z0_2

class ObserveFlowBlock(
  private val fragment: BaseFragment,
  private val event: z0_2,
  private val observer: ClickAction
) {
  suspend fun invoke() {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
      event.collect(ObserverAdapter(observer, 0))
    }
  }
}
