/*
 * Adds no fields or methods and reuses BaseResponse unchanged under its own type.
 */
package com.velritia.microstore.model;

public class DeleteGroupResponse extends BaseResponse{
}
