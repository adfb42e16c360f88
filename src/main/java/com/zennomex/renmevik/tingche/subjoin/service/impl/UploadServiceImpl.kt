/*
 * Implements uploads by forwarding the single-file and multi-file requests to the injected
 * repository and adapting each result with convert.
 */
package com.zennomex.renmevik.tingche.subjoin.service.impl

import com.zennomex.renmevik.base.ext.convert
import com.zennomex.renmevik.tingche.subjoin.bean.UploadImageBean
import com.zennomex.renmevik.tingche.subjoin.data.repository.SubjoinRepository
import com.zennomex.renmevik.tingche.subjoin.service.UploadService

import io.reactivex.Observable

import java.io.File
import java.util.ArrayList

import javax.inject.Inject

class UploadServiceImpl @Inject constructor() : UploadService {

    /**
     * Field-injected after the constructor runs; either upload method throws if it is called
     * before injection.
     */
    @Inject
    lateinit var repository: SubjoinRepository

    /**
     * 上传文件
     */
    override fun uploadFiles(files: ArrayList<Pair<String, File>>): Observable<List<UploadImageBean>> {
        // The string/file pairs are handed to the repository unchanged.
        return repository.uploadFiles(files).convert()
    }

    /**
     * 上传文件 单个
     */
    override fun uploadFile(image: File): Observable<UploadImageBean> {
        return repository.uploadFile(image).convert()
    }
}
