/*
 * Declares the file operations the storage needs; TmxListDataStorage takes a null input stream to
 * mean that nothing is stored.
 */
package com.dranotix.tickets.datastore.file

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/** The SDK's cache folder and its files. */
interface FileHelper {
    fun getFileInputStream(fileName: String): FileInputStream?
    fun getFileOutputStream(fileName: String): FileOutputStream
    fun getPDSKCachePath(): String
    fun copyDirectory(sourceDirectory: File, destinationDirectory: File)
}
