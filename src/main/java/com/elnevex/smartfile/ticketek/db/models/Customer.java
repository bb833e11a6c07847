package com.elnevex.smartfile.ticketek.db.models;

/**
 * The seat holder named in a seat's "customer" object; no field of it is read.
 */
public class Customer extends ValueObject {
}
