package com.gartevia.foundation.core.common

/**
 * The outcome of a load: its data, or the error that stopped it.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Throwable) : Result<Nothing>()
}

/**
 * True for a Success that holds non-null data.
 */
val Result<*>.succeeded: Boolean
    get() = this is Result.Success && data != null

/**
 * The data of a Success, null for an Error.
 */
val <T> Result<T>.data: T?
    get() = (this as? Result.Success)?.data
