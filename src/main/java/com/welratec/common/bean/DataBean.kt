/*
 * Wraps one nullable string, and toString prints it as DataBean(data=...).
 */
package com.welratec.common.bean

class DataBean(val data: String?) {
    override fun toString() = "DataBean(data=$data)"
}
