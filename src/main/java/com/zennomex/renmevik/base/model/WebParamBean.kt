package com.zennomex.renmevik.base.model

/**
 * Every field is nullable. Each field not supplied by the page arrives as null and needs a default
 * chosen by the caller.
 */
class WebParamBean (
    val url: String?, //	 html页面的url
    val code: String?,
    val desc: String?,   // 描述
    val delta: Int?,      // 历史记录的返回值
    val reload: Boolean?,  //页面从后台返回时是否要重新load
    val params: String?, //请求参数
    val router: String?,  //页面路由
    val method: String?,  //请求方式
    val jsonString: String?  // json 格式的字符串
)
