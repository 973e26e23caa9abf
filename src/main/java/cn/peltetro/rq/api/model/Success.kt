/*
 * Carries the value of a successful APIResult, typed by T.
 */
package cn.peltetro.rq.api.model

data class Success<T>(val value: T) : APIResult<T>()
