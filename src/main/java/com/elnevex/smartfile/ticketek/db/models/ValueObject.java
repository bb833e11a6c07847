package com.elnevex.smartfile.ticketek.db.models;

import java.io.Serializable;

/**
 * Common base of the ticket API's Gson models.
 */
public class ValueObject implements Serializable {
}
