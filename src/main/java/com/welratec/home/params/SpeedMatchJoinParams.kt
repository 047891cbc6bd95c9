package com.welratec.home.params

/** Joins (or leaves, when already in it) the speed matching of [type] (1 voice, 2 video). */
class SpeedMatchJoinParams(val userId: Int, val type: Int)
