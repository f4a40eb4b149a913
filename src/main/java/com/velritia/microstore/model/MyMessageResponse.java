/*
 * Declares a type with no fields, no methods and no superclass besides Object.
 */
package com.velritia.microstore.model;

public class MyMessageResponse {
}
