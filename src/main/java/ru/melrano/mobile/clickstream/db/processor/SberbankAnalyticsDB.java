/*
 * Declares an abstract subclass of r_2 that adds no fields or methods.
 */
package ru.melrano.mobile.clickstream.db.processor;

import e5.r_2;

public abstract class SberbankAnalyticsDB extends r_2 {
}
