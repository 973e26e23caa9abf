package app.data

/**
 * Declares no queries.
 */
interface ConverterProvider
