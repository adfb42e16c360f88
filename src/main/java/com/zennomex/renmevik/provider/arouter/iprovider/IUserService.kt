package com.zennomex.renmevik.provider.arouter.iprovider

import com.alibaba.android.arouter.facade.template.IProvider

/**
 *@describe 个人信息服务器接口
 */
interface IUserService : IProvider {

    /**
     *  更新个人信息
     */
    fun updateUser(method : ()->Unit)

}
