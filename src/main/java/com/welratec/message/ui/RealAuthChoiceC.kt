/*
 * Maps an authentication choice to navigation: index 1 opens real-person authentication, and index
 * 2 opens personal authentication only for a host whose userIsReal is 1.
 */
package com.welratec.message.ui

import com.alibaba.android.arouter.launcher.ARouter

internal class RealAuthChoiceC(private val host: ChatActivity): (Int) -> Unit {

    override fun invoke(index: Int) {
        // Indexes other than 1 and 2 are ignored.
        when(index){
            1->{//进入真人认证
                ARouter.getInstance().build("/mine/RealPeopleAuthenticationActivity").navigation()
            }
            2->{//进入个人认证
                // Any other userIsReal value shows a toast instead.
                if(host.userIsReal==1){
                    ARouter.getInstance().build("/mine/PersonalAuthenticationActivity").navigation()
                }else{
                    host.showToast("请先进行真人认证")
                }
            }
        }
    }
}
