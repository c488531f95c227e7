// Stand-in for the consent SDK's executor: runs each task at once.
package com.google.android.gms.internal.consent_sdk

import java.util.concurrent.Executor


class u_2 : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
