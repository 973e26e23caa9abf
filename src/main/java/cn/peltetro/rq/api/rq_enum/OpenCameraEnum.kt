/*
 * Has one constant, REGISTER, and no fields or methods.
 */
package cn.peltetro.rq.api.rq_enum

enum class OpenCameraEnum {
    REGISTER
}
