/*
 * Each function parses its string arguments into BigDecimal, does one operation and returns the
 * result. Text that is not a decimal number throws NumberFormatException. Results come back as
 * plain strings, except for multiplyWithScale, which returns a Double.
 */
package com.zennomex.renmevik.base.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Money arithmetic on decimal strings, without the float rounding errors.
 */
object DecimalUtils {

    /**
     * a + b, as a plain decimal string.
     */
    fun add(a: String, b: String): String {
        // toPlainString writes no exponent: "1E+3" plus "0" gives "1000".
        return BigDecimal(a).add(BigDecimal(b)).toPlainString()
    }

    /**
     * a - b, as a plain decimal string.
     */
    fun subtract(a: String, b: String): String {
        return BigDecimal(a).subtract(BigDecimal(b)).toPlainString()
    }

    /**
     * a * b, as a plain decimal string.
     */
    fun multiply(a: String, b: String): String {
        // The result's scale is the sum of the inputs' scales: "1.25" times "2.0" gives "2.500".
        return BigDecimal(a).multiply(BigDecimal(b)).toPlainString()
    }

    /**
     * a * b rounded half up to scale decimals.
     */
    fun multiplyWithScale(a: String, b: String, scale: Int): Double {
        // Rounding happens in BigDecimal before the Double conversion: "2.345" times "1" at scale
        // 2 gives 2.35.
        return BigDecimal(a).multiply(BigDecimal(b)).setScale(scale, RoundingMode.HALF_UP).toDouble()
    }

    /**
     * a / b rounded half up to 2 decimals.
     */
    fun divide(a: String, b: String): String {
        // "10" divided by "3" gives "3.33"; a zero divisor throws ArithmeticException.
        return BigDecimal(a).divide(BigDecimal(b), 2, RoundingMode.HALF_UP).toPlainString()
    }

    /**
     * Drops the trailing zeros of a decimal: "5.0" gives "5", "2.50" gives "2.5".
     */
    fun stripTrailizingValue(value: String): String {
        // toPlainString undoes the exponent that stripping can leave, so "100" stays "100" and not
        // "1E+2".
        return BigDecimal(value).stripTrailingZeros().toPlainString()
    }
}
