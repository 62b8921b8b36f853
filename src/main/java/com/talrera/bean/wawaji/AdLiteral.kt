/*
 * Groups two enums: positions Room and Person, and scenes Page and CatchFail.
 */
package com.talrera.bean.wawaji

class AdLiteral {
    enum class Position { Room, Person }

    enum class Scene { Page, CatchFail }
}
