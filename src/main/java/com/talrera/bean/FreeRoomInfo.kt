/*
 * Mutable holder of a nullable room id, doll id and name, all null by default.
 */
package com.talrera.bean

class FreeRoomInfo {
    var roomId: String? = null
    var dollId: String? = null
    var name: String? = null
}
