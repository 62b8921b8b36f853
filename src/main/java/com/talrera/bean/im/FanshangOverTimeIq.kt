/*
 * @JvmField makes rename, suiteId and dollId public fields, so IMUtils can fill them.
 */
package com.talrera.bean.im

class FanshangOverTimeIq {
    @JvmField var rename: String = ""
    @JvmField var suiteId: String = ""
    @JvmField var dollId: String = ""
}
