package com.elnevex.smartfile.ticketek.db.models;

/**
 * One entry of a package's "dependantProducts" list; no field of it is read.
 */
public class DependentProduct extends ValueObject {
}
