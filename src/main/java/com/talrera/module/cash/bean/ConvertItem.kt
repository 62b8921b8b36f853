/*
 * Declares ConvertItem, a class with no fields or methods.
 */
package com.talrera.module.cash.bean

class ConvertItem
