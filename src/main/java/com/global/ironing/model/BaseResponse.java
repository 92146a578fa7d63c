/*
 * Empty supertype for the Gson response models; it declares no fields or methods.
 */
package com.global.ironing.model;

public class BaseResponse {
}
