/*
 * Holds one enum constant, WHITE_LIST, whose urls property is a fixed list of seven http and https
 * base URLs.
 */
package app.payment.threeds

enum class AllowedUrlList(val urls: List<String>) {

  WHITE_LIST(listOf("http://member.example/", "https://member.example/", "https://control.secure-auth.example/", "https://auth.secure-auth.example/",
    "https://control2.secure-auth.example/member/", "https://auth.secure-auth.example/member/","https://realtime.secure-auth.example/")),

}
