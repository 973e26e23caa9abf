/*
 * Holds five required non-null strings for one profile.
 */
package cn.peltetro.rq.api.model.auth

data class FacebookModel(val id: String, val email: String, val name: String ,val birthday: String ,val pictureUrl: String)
