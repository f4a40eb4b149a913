/*
 * Declares an empty package-private class with no members.
 */
package com.velritia.microstore.util;

class ReservedStub {
}
