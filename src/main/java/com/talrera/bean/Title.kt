package com.talrera.bean

class Title(
    titls: String,
    var select: Boolean,
) {
    /**
     * The constructor value seeds title, which can then be reassigned independently.
     */
    var title: String = titls
}
