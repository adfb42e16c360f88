/*
 * Declares the Retrofit calls for the app version check, the APK download and single or
 * multi-image upload; their paths come from SubjoinConstant, and SubjoinRepository obtains the
 * implementation from RetrofitFactory.
 */
package com.zennomex.renmevik.tingche.subjoin.data.api

import com.zennomex.renmevik.base.data.protocol.BaseReq
import com.zennomex.renmevik.base.data.protocol.BaseResp
import com.zennomex.renmevik.tingche.subjoin.bean.UploadImageBean
import com.zennomex.renmevik.tingche.subjoin.common.SubjoinConstant
import com.zennomex.renmevik.tingche.subjoin.upgrade.bean.UpgradeBean

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

/**
 * checkUpgradeInfo, uploadFile and uploadFiles return Observables of the BaseResp wrapper, while
 * upgradeApk returns a plain Call that takes an absolute URL and sends downloadLength verbatim as
 * the RANGE header, so its caller reads the raw body itself.
 */
interface SubjoinApi {
    /**
     * 版本更新
     * */
    @POST(SubjoinConstant.SUBJOIN_UPGRADE_INFO)
    fun checkUpgradeInfo(@Body baseReq: BaseReq): Observable<BaseResp<UpgradeBean>>


    /**
     * 版本更新
     * */
    @GET
    fun upgradeApk(@Url url: String,@Header("RANGE") downloadLength:String): Call<ResponseBody>

    /**
     * 上传图片
     * */
    @POST(SubjoinConstant.UPLOAD_FILE)
    @Multipart
    fun uploadFile(
        @Part file: MultipartBody.Part
    ): Observable<BaseResp<UploadImageBean>>


    /**上传图片*/
    @Multipart
    @POST(SubjoinConstant.UPLOAD_FILES)
    fun uploadFiles(@PartMap maps: Map<String, @JvmSuppressWildcards RequestBody>): Observable<BaseResp<List<UploadImageBean>>>
}
