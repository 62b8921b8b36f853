/*
 * An empty class with no members, so any two instances are interchangeable.
 */
package com.talrera.bean

class Wealth
