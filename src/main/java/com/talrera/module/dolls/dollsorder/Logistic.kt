/*
 * Declares Logistic as a class with no members.
 */
package com.talrera.module.dolls.dollsorder

class Logistic
