/*
 * Writes a list to a named file with Java serialization and reads it back, keeping only elements
 * of the class given at construction. Both calls report failure by value, as false or null,
 * instead of throwing.
 */
package com.dranotix.tickets.datastore

import android.content.Context
import com.dranotix.tickets.datastore.file.FileHelperImpl
import com.dranotix.tickets.util.Log
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Keeps the latest list of [type] the backend sent in a serialized file of the SDK's cache, for
 * use while offline.
 */
class TmxListDataStorage<T>(context: Context?, private val type: Class<T>) {
    /**
     * This is null when no context was given; storing then returns false and reading returns null.
     */
    private val fileHelper = context?.let { FileHelperImpl(it.applicationContext) }

    fun storeLatestDataToLocalFile(data: List<T>, fileName: String): Boolean {
        val helper = fileHelper ?: return false
        return try {
            // The list is copied into an ArrayList because a List parameter need not be
            // Serializable.
            ObjectOutputStream(helper.getFileOutputStream(fileName)).use { it.writeObject(ArrayList<Any?>(data) as Serializable) }
            true
        } catch (e: IOException) {
            Log.e(TAG, "Could not store $fileName: ${e.message}")
            false
        }
    }

    fun getLatestKnownDataFromLocalFile(fileName: String): List<T>? {
        val stream = fileHelper?.getFileInputStream(fileName) ?: return null
        return try {
            // Elements of another class are dropped, so [ticket, "x"] reads back as [ticket]. A
            // stored object that is not a list, or any read failure such as a corrupt file, gives
            // null.
            ObjectInputStream(stream).use { input ->
                (input.readObject() as? List<*>)?.filter { type.isInstance(it) }?.map { type.cast(it) as T }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Could not read $fileName: ${e.message}")
            null
        }
    }

    companion object {
        private const val TAG = "TmxListDataStorage"
    }
}
