/*
 * A suspending block that emits one stored value on the given event each time it is invoked.
 */
package com.caldazo.walkr.base

import kotlinx.coroutines.flow.z0_2

class EmitEventBlock(
  private val event: z0_2,
  private val value: Any?
) {
  suspend fun invoke() {
    event.emit(value)
  }
}
