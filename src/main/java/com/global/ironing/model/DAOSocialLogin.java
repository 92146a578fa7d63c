/*
 * Declares no fields, so a reply parses into only what BaseResponse declares.
 */
package com.global.ironing.model;

public class DAOSocialLogin extends BaseResponse {
}
