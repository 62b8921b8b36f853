/*
 * Declares an empty class with no properties, methods or state.
 */
package com.talrera.compose.bean

class PayConfigInfo
