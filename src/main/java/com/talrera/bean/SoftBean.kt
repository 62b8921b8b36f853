/*
 * A class built from one Boolean argument; it declares no properties or methods.
 */
package com.talrera.bean

class SoftBean(close: Boolean)
