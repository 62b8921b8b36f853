/*
 * Holds a nullable list of MainDolls, which stays null until it is assigned.
 */
package com.talrera.bean

import com.talrera.module.main.MainDolls

class RrcommedDollEntity {
    var dolls: List<MainDolls>? = null
}
