/*
 * Lists Record entries of nick, avatar, two names and time; every field defaults to an empty
 * string.
 */
package com.talrera.bean.others

class ScRecordBean {
    var list: List<Record> = emptyList()

    class Record {
        var nick: String = ""
        var avatar: String = ""
        var loRewName: String = ""
        var dollName: String = ""
        var time: String = ""
    }
}
