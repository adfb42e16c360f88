/*
 * Turns local files into multipart request bodies and passes them to a SubjoinApi obtained from
 * RetrofitFactory on every call; the version check does the same with an empty BaseReq.
 */
package com.zennomex.renmevik.tingche.subjoin.data.repository

import com.zennomex.renmevik.base.data.net.RetrofitFactory
import com.zennomex.renmevik.base.data.protocol.BaseReq
import com.zennomex.renmevik.base.data.protocol.BaseResp
import com.zennomex.renmevik.tingche.subjoin.bean.UploadImageBean
import com.zennomex.renmevik.tingche.subjoin.data.api.SubjoinApi
import com.zennomex.renmevik.tingche.subjoin.upgrade.bean.UpgradeBean

import io.reactivex.Observable

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class SubjoinRepository @Inject constructor() {

    fun checkUpgradeInfo(): Observable<BaseResp<UpgradeBean>> {
        return RetrofitFactory.instance.create(SubjoinApi::class.java)
                .checkUpgradeInfo(BaseReq())
    }

    fun uploadFiles(files: ArrayList<Pair<String, File>>): Observable<BaseResp<List<UploadImageBean>>> {
        val maps = mutableMapOf<String, RequestBody>()
        // Only the File of each pair is used, and files sharing a name map to the same key, so the
        // last one replaces the earlier ones.
        for ((_, value) in files) {
            val fileName = value.name
            val requestFile = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8")
                    , value
            )
            // The quote inside the key breaks out of the name Retrofit writes into
            // Content-Disposition: for a.png the part header becomes form-data;
            // name="files";filename="a.png", so every part shares the field files.
            maps["files\";filename=\"$fileName"] = requestFile
        }
        return RetrofitFactory.instance.create(SubjoinApi::class.java)
                .uploadFiles(maps)
    }

    fun uploadFile(image: File): Observable<BaseResp<UploadImageBean>> {

        val requestFile: RequestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), image)
        val part = MultipartBody.Part.createFormData("file", image.name, requestFile)

        return RetrofitFactory.instance.create(SubjoinApi::class.java)
            .uploadFile(part)
    }
}
