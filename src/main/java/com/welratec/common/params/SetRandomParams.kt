package com.welratec.common.params

/** Turns random matching on (random 1) or off (0). */
class SetRandomParams(val userId: Int, val random: Int, val type: Int)
