/*
 * Public @JvmField ids, filled by IMUtils from the firstDrawStartNotice stanza by field name.
 */
package com.talrera.bean.im

class FanshangStartNoticeIq {
    @JvmField var rename: String = ""
    @JvmField var suiteId: String = ""
    @JvmField var dollId: String = ""
}
