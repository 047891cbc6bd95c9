/*
 * Request data naming the user and the task key to mark as finished.
 */
package com.welratec.common.params

class FinishTaskParams(val userId: Int, val taskKey: String)
