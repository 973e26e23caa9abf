package app.dao

/**
 * Declares no queries.
 */
interface ExerciseDao
