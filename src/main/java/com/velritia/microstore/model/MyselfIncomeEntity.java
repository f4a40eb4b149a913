/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.velritia.microstore.model;

public class MyselfIncomeEntity {
}
