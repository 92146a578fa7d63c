package com.global.ironing.model;

/**
 * The edited profile comes back in the shape of the sign-up answer: data.user_info.
 */
public class DAOEditProfile extends DAOSignup {
}
