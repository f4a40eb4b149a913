/*
 * HTTP verbs passed to request and upload to pick each call's method.
 */
package com.velritia.microstore.api;

public enum HttpMethod {
    POST, GET, PUT, DELETE
}
