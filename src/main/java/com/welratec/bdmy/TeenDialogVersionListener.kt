/*
 * Singleton handler for a VersionBean whose body is empty, so the value is discarded.
 */
package com.welratec.bdmy

import com.welratec.common.bean.VersionBean

object TeenDialogVersionListener : (VersionBean) -> Unit {
    override fun invoke(it: VersionBean) {

    }
}
