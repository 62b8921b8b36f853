/*
 * Pairs a title with a select flag; the constructor argument becomes a mutable title property.
 */
package com.talrera.bean

class Title(
    title: String,
    var select: Boolean,
) {
    var title: String = title
}
