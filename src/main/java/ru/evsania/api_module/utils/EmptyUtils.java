/*
 * Declares a final class with no fields or methods.
 */
package ru.evsania.api_module.utils;

public final class EmptyUtils {
}
