/*
 * Declares an empty singleton object with no members or state.
 */
package com.zennomex.renmevik.payment.utils

object  PaymentPrefsUtils {



}
