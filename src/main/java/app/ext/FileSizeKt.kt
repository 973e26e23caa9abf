/*
 * Reports a file's size in 1024-based units; a missing file reads 0.0.
 */
package app.ext

import java.io.File

fun File.sizeInBytes() = if (exists()) length().toDouble() else 0.0

fun File.sizeInKb() = sizeInBytes() / 1024

fun File.sizeInMb() = sizeInKb() / 1024

fun File.sizeInGb() = sizeInMb() / 1024
