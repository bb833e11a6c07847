/*
 * Hands out read and write streams for files kept in a cache folder under the app's internal files
 * directory, and copies directory trees. Both stream methods create the cache folder first, so
 * callers never need to. copyDirectory and copyFileOrDirectory call each other to walk the tree,
 * and a child named like the cache folder is left out at every level.
 */
package com.dranotix.tickets.datastore.file

import android.content.Context
import com.dranotix.tickets.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class FileHelperImpl(val context: Context) : FileHelper {
    /**
     * Returns null instead of throwing when the file is absent; the caller owns and closes any
     * stream returned.
     */
    override fun getFileInputStream(fileName: String): FileInputStream? {
        val path = getPDSKCachePath()
        File(path).mkdirs()
        val file = File(path, fileName)
        if (file.exists()) {
            return FileInputStream(file)
        }
        return null
    }

    override fun getFileOutputStream(fileName: String): FileOutputStream {
        val path = getPDSKCachePath()
        File(path).mkdirs()
        val file = File(path, fileName)
        // Opening in this mode truncates an existing file to zero length before writing.
        return FileOutputStream(file)
    }

    override fun getPDSKCachePath(): String {
        // The result is filesDir followed by "/presence_sdk_cache".
        return String.format("%s/%s", context.filesDir, "presence_sdk_cache")
    }

    override fun copyDirectory(sourceDirectory: File, destinationDirectory: File) {
        if (!destinationDirectory.exists()) {
            // mkdir creates only the last path level; the recursion reaches a parent before its
            // children, so the parent already exists here.
            destinationDirectory.mkdir()
        }
        val children = sourceDirectory.list()
        // list() gives null when the source is not a readable directory, and then nothing is
        // copied.
        if (children != null) {
            for (s in children) {
                Log.d("copy", "copying $s")
                // The check runs on every recursive call, so a child with this name is skipped at
                // any depth.
                if (s != "presence_sdk_cache")
                    copyFileOrDirectory(File(sourceDirectory, s), File(destinationDirectory, s))
            }
        }
    }

    private fun copyFileOrDirectory(source: File, destination: File) {
        if (source.isDirectory) {
            copyDirectory(source, destination)
        } else {
            copyFile(source, destination)
        }
    }

    private fun copyFile(sourceFile: File, destinationFile: File) {
        FileInputStream(sourceFile).use { `in` ->
            FileOutputStream(destinationFile).use { out ->
                // Transfer bytes from in to out
                val buf = ByteArray(1024)
                var len: Int
                // Copies in 1024-byte chunks and writes only len bytes of the last partial chunk;
                // the loop ends when read returns -1 at end of stream.
                while ((`in`.read(buf).also { len = it }) > 0) {
                    out.write(buf, 0, len)
                }
            }
        }
    }
}
