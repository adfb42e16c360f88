/*
 * Masks a bank card number for display, keeping only its first and last four digits visible.
 */
package com.zennomex.renmevik.payment.utils

object BankCardUtils {

    /**
     * bankCard：银行卡号
     * return：经处理的银行卡号
     *
     */
    fun initBankCard(bankCard: String): String {
        if (bankCard == "") { //银行卡为空
            return ""
        }
        // Eight characters or fewer come back unchanged; longer numbers always get exactly eight
        // stars in the middle, whatever their length.
        if (bankCard.length > 8) {
            //只显示前4位和后4位卡号
            var sb_top = StringBuilder(
                bankCard.substring(
                    bankCard.length - 4,
                    bankCard.length
                )
            )
            for (i in 0 until 8) {
                sb_top.insert(0, "*")
            }
            sb_top.insert(0, bankCard.substring(0, 4))
            // Two spaces go in at indices 4, 10 and 16, so 1234567890123456 becomes "1234  ****
            // ****  3456".
            for (i in 0 until 22) {
                if (i == 4 || i == 10 || i == 16 || i == 22 || i == 28) {
                    sb_top.insert(i, ' ')
                    sb_top.insert(i, ' ')
                }
            }
            return sb_top.toString()
        } else {
            return bankCard
        }
    }

}
