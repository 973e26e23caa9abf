/*
 * Declares author storage: adding an entity, and looking one up by id, which returns a nullable
 * result.
 */
package app.data.dao

import app.entity2.AuthorEntity

interface AuthorDao {

    fun add(author: AuthorEntity)

    fun get(id: Int): AuthorEntity?
}
