package com.welratec.bdmy

/** Keys of the LiveEventBus events the main screen listens to. */
object LiveEvent {
    /** The account (balance) changed; the message counts are fetched again. */
    const val Event_MYACCOUNTRESULT = "Event_MYACCOUNTRESULT"

    /** A TRTC call screen was closed. */
    const val Event_OnTrtcDestroy = "Event_OnTrtcDestroy"

    /** The privacy/matchmaker prompt should show after a call. */
    const val Event_CALLPOHONE_SHOW_PRIVACY = "Event_CALLPOHONE_SHOW_PRIVACY"

    /** Payload: the Int index of the home tab page to show. */
    const val Event_Home_JumpToPage = "Event_Home_JumpToPage"

    /** The man left a meeting room; the IM login is done again. */
    const val MAN_MEETING_EXITROOM = "MAN_MEETING_EXITROOM"

    /** The IM room is over; the room is closed through the TRTC cloud API. */
    const val OVER_IM_FOR_EXITROOM = "OVER_IM_FOR_EXITROOM"

    /** Payload: the tapped HomeBannerBean. */
    const val Event_Goto_Banner_Detail = "Event_Goto_Banner_Detail"
}
