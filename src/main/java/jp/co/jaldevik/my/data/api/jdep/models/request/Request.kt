package jp.co.jaldevik.my.data.api.jdep.models.request

/**
 * JDEPリクエストの基底クラス
 */
interface Request {

}
