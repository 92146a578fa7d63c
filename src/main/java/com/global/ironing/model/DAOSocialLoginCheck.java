/*
 * Adds nothing to BaseResponse, so parsing fills only the inherited fields.
 */
package com.global.ironing.model;

public class DAOSocialLoginCheck extends BaseResponse {
}
