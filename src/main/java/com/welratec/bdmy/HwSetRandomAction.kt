/*
 * Singleton action that posts null on the HW_User_SetRandom event channel each time it is invoked.
 */
package com.welratec.bdmy

import com.jeremyliao.liveeventbus.LiveEventBus

object HwSetRandomAction : () -> Unit {
    override fun invoke() {
        LiveEventBus.get<Any>("HW_User_SetRandom").post(null)
    }
}
