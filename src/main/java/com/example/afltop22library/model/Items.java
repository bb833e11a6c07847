/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.example.afltop22library.model;

public class Items {
}
