/*
 * FileProvider subclass that adds no behaviour of its own.
 */
package com.example.afltop22library;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
