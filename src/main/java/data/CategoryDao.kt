package data

/**
 * Declares no queries.
 */
interface CategoryDao
