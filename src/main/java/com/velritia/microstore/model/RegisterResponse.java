/*
 * Adds no fields or methods, so it carries only what BaseResponse declares.
 */
package com.velritia.microstore.model;

public class RegisterResponse extends BaseResponse {
}
