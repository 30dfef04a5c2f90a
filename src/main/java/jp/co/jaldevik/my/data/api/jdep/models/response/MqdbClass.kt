/*
 * Maps the string codes "1" and "2" to MQ and DB respectively.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

enum class MqdbClass(val value: String) {
    MQ("1"),
    DB("2")
}
