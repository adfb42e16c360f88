/*
 * Stores invoice titles in LitePal through one lazily created shared instance, and building that
 * instance opens the database before any call. Saves and updates act on any LitePalSupport record.
 * The filtered query and the bulk delete limit rows to the current user through the userid column.
 */
package com.zennomex.renmevik.payment.db

import com.zennomex.renmevik.payment.entity.bean.InvoiceTitle
import com.zennomex.renmevik.provider.ext.getUserId

import org.litepal.LitePal
import org.litepal.crud.LitePalSupport

class InvoiceTitleDao {
    init {
        // Opening the database here lets LitePal create its tables before any method of this class
        // touches them.
        LitePal.getDatabase()
    }

    companion object {
        /**
         * Built on first access; lazy's default synchronized mode gives every thread the same
         * instance.
         */
        val instance: InvoiceTitleDao by lazy {
            InvoiceTitleDao()
        }
    }

    fun save(bean: LitePalSupport) {
        bean.save()
    }

    fun update(bean: LitePalSupport, id: Long) {
        bean.update(id)
    }

    fun updateAll(bean: LitePalSupport, id: Long) {
        bean.updateAll("userid = ?", getUserId())
    }

    fun delete(id: Long) {
        LitePal.delete(InvoiceTitle::class.java, id)
    }

    fun deleteAll() {
        // Only rows whose userid matches the current user are removed, so other users' stored
        // titles stay.
        LitePal.deleteAll(InvoiceTitle::class.java, "userid = ?", getUserId())
    }

    fun find(id: Long) {
        LitePal.find(InvoiceTitle::class.java, id)
    }

    fun findAll() {
        LitePal.findAll(InvoiceTitle::class.java)
    }

    fun find(flag: Int):List<InvoiceTitle>{
        // LitePal takes where arguments as strings, so flag is converted; for example, flag 1
        // selects rows with userid equal to the current user and flag equal to "1".
        return LitePal.where("userid = ? and flag = ?",getUserId(),flag.toString()).find(InvoiceTitle::class.java)
    }
    /**
     * 异步查询所有发票抬头，结果不做处理
     */
    fun findAllAsync(bean: InvoiceTitle) {
       bean.id
        LitePal.findAllAsync(InvoiceTitle::class.java)
            .listen { }
    }

    /**
     * 保存的时候会返回是否成功
     */
    fun saveAsync(bean: InvoiceTitle) {
        bean.saveAsync().listen { }
    }

}
