package cn.peltetro.rq.api.model

/**
 * Carries a failure reason of type Body as an APIResult whose type argument is Nothing.
 */
data class Failure<Body>(val reason: Body) : APIResult<Nothing>()
