/*
 * Holds a city's restrictNo list, week and nested area, rule and time record, where every field
 * except city is nullable.
 */
package com.zennomex.renmevik.passenger.model

class TrafficControlBean(val city: String, val restrictNo: List<String>?, val week: String?, val des: ControlRule?) {

    class ControlRule(val area: String, val rule: String, val time: String)
}
