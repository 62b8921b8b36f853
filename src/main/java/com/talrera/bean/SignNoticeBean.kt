/*
 * Declares an empty class with no properties, methods or state.
 */
package com.talrera.bean

class SignNoticeBean
