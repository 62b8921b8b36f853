/*
 * Holds one nullable amount, stored as text rather than a number.
 */
package com.talrera.net

class Reward {
    var amount: String? = null
}
