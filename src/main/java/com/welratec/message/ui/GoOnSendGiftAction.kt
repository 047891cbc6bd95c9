/*
 * Builds a group gift message from a gift message and its receiving user, stores it on the
 * activity, then asks the common view model to create a gift order for the same gift.
 */
package com.welratec.message.ui

import com.welratec.common.bean.UserBean
import com.welratec.common.helper.gift.CustomGiftMessage
import com.welratec.common.helper.groupGift.CustomGroupGiftMessage
import com.welratec.common.utils.BigDecimalUtils

class GoOnSendGiftAction(val chatActivity: ChatActivity) :
    (CustomGiftMessage, UserBean) -> Unit {
    override fun invoke(giftMessage: CustomGiftMessage, userBean: UserBean) {
        // A new object is made on each call, so no field from an earlier gift is carried over.
        chatActivity.groupGiftMessage = CustomGroupGiftMessage()
        chatActivity.groupGiftMessage.setGiftId(giftMessage.giftId)
        chatActivity.groupGiftMessage.setGiftImage(giftMessage.giftImage)
        chatActivity.groupGiftMessage.setGiftNumber(giftMessage.giftNumber)
        chatActivity.groupGiftMessage.setGroupGiftName(giftMessage.giftName)
        chatActivity.groupGiftMessage.setGroupGiftAnimation(giftMessage.giftAnimation)
        chatActivity.groupGiftMessage.setReceiveUserName(userBean.nickName)
        chatActivity.groupGiftMessage.setReceiveUserFaceUrl(userBean.headPortrait)
        chatActivity.groupGiftMessage.setReceiveUserId(userBean.userId.toString())
        chatActivity.groupGiftMessage.setGiftGold(giftMessage.giftGold)
        chatActivity.groupGiftMessage.setGiftAmt(giftMessage.giftAmt)

        // The price is giftGold times giftNumber through BigDecimalUtils.mul, so 10 gold times 3
        // gives 30.0. pay_type 3 and chatType 0 are fixed, and giftNumber and giftId must parse as
        // integers.
        chatActivity.mCommonViewModel.requestCreateGiftOrder(
            userBean.userId,  // to_user_id
            giftMessage.giftNumber.toInt(),  // gift_num
            BigDecimalUtils.mul(
                giftMessage.giftGold,
                giftMessage.giftNumber
            )
                .toDouble(),  // price
            3,  // pay_type
            giftMessage.giftId.toInt(),  // gift_id
            0 // chatType
        )
    }
}
