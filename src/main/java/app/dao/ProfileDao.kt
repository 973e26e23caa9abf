package app.dao

/**
 * Declares no queries.
 */
interface ProfileDao
