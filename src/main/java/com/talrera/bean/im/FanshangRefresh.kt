/*
 * Two @JvmField strings, public fields that IMUtils fills from the firstDrawRefresh stanza.
 */
package com.talrera.bean.im

class FanshangRefresh {
    @JvmField var rename: String = ""
    @JvmField var suiteId: String = ""
}
