package app.auth.state

import app.util.asErrorResult

/**
 * 単一ブロック判定.
 *
 * @param onSuccess 成功時の処理
 * @param onFailure 失敗時の処理
 * @param onLoading 未初期化時の処理
 */
@Suppress("UNCHECKED_CAST")
fun <A> Resource<A>.observeResource(
		onSuccess: (A) -> Unit = EmptySuccessHandler,
		onFailure: (ServiceError) -> Unit = NoOpFailureHandler,
		onLoading: () -> Unit = EmptyLoadingHandler
): Unit = when (this) {
	is Resource.Success -> onSuccess(data)
	is Resource.Failure -> onFailure(error)
	// Empty runs onLoading; exactly one of the three callbacks runs per call.
	Resource.Empty -> onLoading()
}

/**
 * 単一ブロック判定.
 *
 * @param onSuccess 成功時の処理
 * @param onFailure 失敗時の処理
 * @param onLoading 未初期化時の処理
 */
@Suppress("UNCHECKED_CAST")
suspend fun <A> Resource<A>.forEachAsync(
		onSuccess: suspend (A) -> Unit = ForEachSuccessAction,
		onFailure: suspend (ServiceError) -> Unit = ForEachFailureAction,
		onLoading: suspend () -> Unit = ForEachLoadingAction
): Unit = when (this) {
	is Resource.Success -> onSuccess(data)
	is Resource.Failure -> onFailure(error)
	// Empty runs onLoading; the suspend callbacks run in the caller's coroutine.
	Resource.Empty -> onLoading()
}

/**
 * 内部データのゲッター.
 *
 * @param defaultValue デフォルト値
 * @return データ、またはデフォルト値
 */
@Suppress("UNCHECKED_CAST")
fun <A> Resource<A>.getDataOrDefault(defaultValue: A): A = when (this) {
	is Resource.Success -> data
	is Resource.Failure -> defaultValue
	// Both Failure and Empty yield the default, so the two cannot be told apart here.
	Resource.Empty -> defaultValue
}

/**
 * データのnullチェック.
 *
 * @param block app.auth.state.Resource#Successを返すこと
 * @return Resource<A>
 */
@Suppress("UNCHECKED_CAST")
suspend inline fun <A : Any> Resource<A?>.ifNullAsync(block: suspend () -> Resource<A>) = when (this) {
	is Resource.Success -> data?.let { Resource.Success(it) } ?: try {
		// Runs only when Success holds null; its result replaces that value.
		block()
	} catch (e: Exception) {
		// An Exception from block becomes a Failure instead of propagating.
		Resource.Failure(e.asErrorResult())
	}

	is Resource.Failure -> Resource.Failure(error)
	// Failure and Empty pass through unchanged; block is never called for them.
	Resource.Empty -> Resource.Empty
}

/**
 * Resource#Success内のnull判定.
 */
@Suppress("UNCHECKED_CAST")
inline fun <A : Any> Resource<A?>.mapNotNull(): Resource<A> = when (this) {
	is Resource.Success -> data?.let { Resource.Success(it) }
		?: Resource.Failure(NullPointerException("Resource#mapNotNull. Success#data is null").asErrorResult())

	is Resource.Failure -> Resource.Failure(error)
	// Null success data becomes a Failure wrapping NullPointerException; others pass through.
	Resource.Empty -> Resource.Empty
}

/**
 * 成功・失敗で処理を分ける. Empty runs neither callback.
 *
 * @param onSuccess 成功時の処理
 * @param onFailure 失敗時の処理
 */
suspend fun <A> Resource<A>.foldResourceAsync(
		onSuccess: suspend (A) -> Unit = {},
		onFailure: suspend (ServiceError) -> Unit = {}
) {
	when (this) {
		is Resource.Success -> onSuccess(data)
		is Resource.Failure -> onFailure(error)
		Resource.Empty -> Unit
	}
}

/**
 * [foldResourceAsync] where the callbacks not given do nothing.
 */
suspend fun <A> Resource<A>.foldResourceAsyncDefault(
		onSuccess: suspend (A) -> Unit = {},
		onFailure: suspend (ServiceError) -> Unit = {}
) = foldResourceAsync(onSuccess, onFailure)
