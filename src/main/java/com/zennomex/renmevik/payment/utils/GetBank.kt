/*
 * Checks a card number by length and digit-only content, then recomputes the Luhn check digit from
 * every character but the last and compares it with the last.
 */
package com.zennomex.renmevik.payment.utils

/**
 * Bank card number check: 12 to 19 digits whose Luhn (mod 10) check digit is right.
 */
object GetBank {

    @JvmStatic
    fun checkBankCard(cardNo: String): Boolean {
        if (cardNo.length < 12 || cardNo.length > 19 || !cardNo.all { it in '0'..'9' }) {
            return false
        }
        val body = cardNo.substring(0, cardNo.length - 1)
        return getBankCardCheckCode(body) == cardNo.last()
    }

    /** The Luhn check digit for the digits before it. */
    private fun getBankCardCheckCode(nonCheckCodeCardId: String): Char {
        var sum = 0
        // Example: body "12345678901", read from the right with even indexes doubled (less 9 above
        // 9), sums to 45. The check digit is therefore '5', and "123456789015" passes.
        nonCheckCodeCardId.reversed().forEachIndexed { i, c ->
            var k = c - '0'
            if (i % 2 == 0) {
                k *= 2
                if (k > 9) k -= 9
            }
            sum += k
        }
        return if (sum % 10 == 0) '0' else ('0' + (10 - sum % 10))
    }
}
