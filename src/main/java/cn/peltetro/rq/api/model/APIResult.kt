package cn.peltetro.rq.api.model

/**
 * The outcome of an API call: Success with its value or Failure with its reason.
 */
sealed class APIResult<out T>
