package com.elnevex.smartfile.ticketek.db.models;

/**
 * The "attributes" object of a ticket delivery; no field of it is read.
 */
public class TicketsAttributes extends ValueObject {
}
